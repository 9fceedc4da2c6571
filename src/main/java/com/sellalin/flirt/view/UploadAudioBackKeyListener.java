/*
 * Key listener for a dialog on the audio upload screen: the back key dismisses the dialog and
 * finishes the screen, and any other key is passed on.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class UploadAudioBackKeyListener
    implements android.content.DialogInterface.OnKeyListener
{
    private UploadAudioView view;

    UploadAudioBackKeyListener(UploadAudioView uploadaudioview)
    {
        view = uploadaudioview;
    }

    @Override
    public final boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent)
    {
        // 4 is the back key
        if(i == 4)
        {
            dialoginterface.dismiss();
            view.finish();
            // Returning true consumes the back key, so the dialog's default back handling does not
            // run; false lets other keys through.
            return true;
        } else
        {
            return false;
        }
    }
}

/*
 * Cancel listener that finishes the audio upload screen whenever its dialog is cancelled, so the
 * screen does not stay open once the dialog is gone.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;

final class UploadAudioCancelListener
    implements android.content.DialogInterface.OnCancelListener
{
    private UploadAudioView view;

    UploadAudioCancelListener(UploadAudioView uploadaudioview)
    {
        view = uploadaudioview;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface)
    {
        view.finish();
    }
}

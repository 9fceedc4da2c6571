/*
 * Dialog button handler that calls the support number, found by name in the currently selected
 * network settings, then dismisses the dialog and closes the UploadAudioView.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import com.sellalin.flirt.model.ModelRegistry;

final class CallSupportDialogListener
    implements android.content.DialogInterface.OnClickListener
{
    private UploadAudioView view;

    CallSupportDialogListener(UploadAudioView uploadaudioview)
    {
        view = uploadaudioview;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // The raw number found by findNumberByName gets the tel: scheme in front of it to form the
        // URI that is dialled.
        String s = (new StringBuilder("tel:")).append(ModelRegistry.getInstance().getSettingsModel().getNetwork().findNumberByName((CharSequence) "NAS_FLX_IPHONE_MAIN").getRawNumber()).toString();
        // ACTION_CALL places the call directly instead of opening the dialer, and it needs the
        // call-phone permission.
        view.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(s)));
        dialoginterface.dismiss();
        view.finish();
    }
}

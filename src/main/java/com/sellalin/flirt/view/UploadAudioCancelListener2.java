/*
 * Finishes the audio upload screen when its dialog is cancelled, such as by the back key, so no
 * upload starts.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;

final class UploadAudioCancelListener2 implements DialogInterface.OnCancelListener {

    private UploadAudioView uploadAudioView;

    UploadAudioCancelListener2(UploadAudioView uploadAudioView) {
        this.uploadAudioView = uploadAudioView;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.uploadAudioView.finish();
    }

}

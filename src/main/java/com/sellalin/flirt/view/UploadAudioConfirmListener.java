/*
 * Once the user confirms, uploads the recording at the screen's recordingUri. A path is resolved
 * for it and its content is opened as a stream.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.FileNotFoundException;
import java.io.InputStream;

final class UploadAudioConfirmListener implements DialogInterface.OnClickListener {

    private UploadAudioView uploadAudioView;

    UploadAudioConfirmListener(UploadAudioView uploadAudioView) {
        this.uploadAudioView = uploadAudioView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        try {
            String path = this.uploadAudioView.getPathFromUri(this.uploadAudioView.recordingUri);
            InputStream inputStream = this.uploadAudioView.getContentResolver().openInputStream(this.uploadAudioView.recordingUri);
            this.uploadAudioView.uploadAudio(inputStream, path);
        } catch (FileNotFoundException fileNotFoundException) {
            Toast.makeText(this.uploadAudioView, "Could not open the recording", Toast.LENGTH_LONG).show();
        }
        // The dialog is dismissed whether or not the upload started.
        dialogInterface.dismiss();
    }
}

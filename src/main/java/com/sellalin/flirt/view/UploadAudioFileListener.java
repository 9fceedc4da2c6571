/*
 * When the dialog button is pressed, uploads the audio file at latestAudioPath, passing both a
 * stream of the file and that same path.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

final class UploadAudioFileListener implements DialogInterface.OnClickListener {

    private UploadAudioView uploadAudioView;

    UploadAudioFileListener(UploadAudioView uploadAudioView) {
        this.uploadAudioView = uploadAudioView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        try {
            File file = new File(this.uploadAudioView.latestAudioPath);
            FileInputStream fileInputStream = new FileInputStream(file);
            this.uploadAudioView.uploadAudio(fileInputStream, this.uploadAudioView.latestAudioPath);
        } catch (FileNotFoundException e) {
            // A missing file is only logged: the user sees no message and the dialog still closes.
            e.printStackTrace();
        }
        dialogInterface.dismiss();
    }

}

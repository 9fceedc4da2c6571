package com.sellalin.flirt.view;

import android.content.DialogInterface;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Listener implementation for uploading an audio file.
 */
final class AudioUploadClickListener implements DialogInterface.OnClickListener {
    /** The AudioRecordView instance hosting the record/upload dialog */
    private AudioRecordView audioView;

    /**
     * Creates a new AudioUploadClickListener for the specified view.
     * 
     * @param view
     *            AudioRecordView instance hosting the dialog
     */
    AudioUploadClickListener(AudioRecordView view) {
        audioView = view;
    }

    /** {@inheritDoc} */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // If the recording cannot be opened, nothing is uploaded, but the dialog is still
        // dismissed below.
        try {
            String path = audioView.getPathFromUri(audioView.recordedUri);
            InputStream audioFile = audioView.getContentResolver().openInputStream(
                    audioView.recordedUri);

            // Use the file extension to determine the audio MIME type
            String[] split = path.split("\\.");
            // Text after the last dot picks the type, e.g. "rec.mp4" gives audio/mp4. 3gp and avi
            // map likewise; any other ending, or a path split into nothing, falls back to
            // audio/3gpp.
            String extension = "audio/3gpp";
            if (split.length > 0) {
                extension = split[split.length - 1];
                if (extension.equalsIgnoreCase("mp4")) {
                    extension = "audio/mp4";
                } else if (extension.equalsIgnoreCase("3gp")) {
                    extension = "audio/3gpp";
                } else if (extension.equalsIgnoreCase("avi")) {
                    extension = "audio/avi";
                } else {
                    extension = "audio/3gpp";
                }
            } else {
                extension = "audio/3gpp";
            }

            // The view serves both as the task's host and as the request Context.
            new AudioRecordTask(audioView, audioView)
                    .setUrl("edit_profile/audio/")
                    .setProgressMessage(R.string.uploading_audio)
                    .setErrorMessage(R.string.error_uploading_audio)
                    .setToastMessage(R.string.audio_uploaded)
                    .setMultipart(audioFile, "audio", path,
                            extension)
                    .start();
        } catch (FileNotFoundException e) {
            // the recording can't be opened, so nothing is uploaded
        }

        dialog.dismiss();
    }
}

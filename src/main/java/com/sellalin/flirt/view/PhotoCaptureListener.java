package com.sellalin.flirt.view;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;

/** Handles the event of the photo being selected. */
final class PhotoCaptureListener implements View.OnClickListener {
    /** The view that owns this listener. */
    private PhotoGalleryView view;

    /** Constructor. */
    PhotoCaptureListener(PhotoGalleryView view) {
        this.view = view;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick(View v) {
        String sdCardDirectory = Environment.getExternalStorageDirectory().toString();

        // The file name is fixed, so each capture overwrites the previous file in external
        // storage.
        File saveFile = new File(sdCardDirectory, "avatar.jpg");

        try {
            // The upload uses the resized copy. If resizing throws, the upload is skipped and
            // an error message is shown.
            view.saveResizedPhoto(view.selectedPath, saveFile.getAbsolutePath());

            view.uploadPhoto(saveFile.getAbsolutePath());
        } catch (Exception ex) {
            Toast.makeText(v.getContext(), "Could not upload the photo.", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Starts the photo upload with the chosen photo path. Taps made before a photo path is set are
 * ignored.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class UploadPhotoClickListener implements View.OnClickListener {

    private UploadPhotoView uploadPhotoView;

    UploadPhotoClickListener(UploadPhotoView uploadPhotoView) {
        this.uploadPhotoView = uploadPhotoView;
    }

    @Override
    public final void onClick(View view) {
        if (this.uploadPhotoView.photoPath != null) {
            this.uploadPhotoView.uploadPhoto(this.uploadPhotoView.photoPath);
        }
    }
}

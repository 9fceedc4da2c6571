/*
 * Uploads the camera view's image by its stored path when one is set; while the path is null the
 * click does nothing.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class PhotoCaptureClickListener implements View.OnClickListener {

	private PhotoCameraView cameraView;

	PhotoCaptureClickListener(PhotoCameraView cameraView) {
		this.cameraView = cameraView;
	}

	@Override
	public final void onClick(View v) {
		if (this.cameraView.imagePath != null) {
			this.cameraView.uploadPhoto(this.cameraView.imagePath);
		}
	}

}

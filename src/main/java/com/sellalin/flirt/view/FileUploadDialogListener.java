/*
 * Dialog button that uploads the video file at the stored path through the gallery view when its
 * size is within VideoGalleryView.maxVideoSize, otherwise shows a too-large toast. The dialog is
 * dismissed in every case, after the upload call or the toast.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

final class FileUploadDialogListener implements DialogInterface.OnClickListener {

	private VideoGalleryView galleryView;
	private final String path;

	FileUploadDialogListener(VideoGalleryView galleryView, String path) {
		this.galleryView = galleryView;
		this.path = path;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		try {
			File file = new File(this.path);
			// File.length returns 0 for a missing file, so a missing path passes this check and
			// fails at the FileInputStream below.
			if (file.length() <= VideoGalleryView.maxVideoSize) {
			    // The stream is passed on while open; nothing in this method closes it.
			    FileInputStream fis = new FileInputStream(this.path);
                galleryView.uploadVideo(fis, this.path);
			} else {
			    Toast.makeText(galleryView, galleryView.getResources().getString(R.string.video_too_large), Toast.LENGTH_LONG).show();
			}
		} catch (FileNotFoundException e) {
			// A missing or unreadable file shows the exception message as a toast.
			Toast.makeText(galleryView, e.getMessage(), Toast.LENGTH_LONG).show();
		}

		dialog.dismiss();
	}

}

/*
 * Dialog button that closes the dialog, then asks the gallery view to play the video at the stored
 * path, tagged with the "FILENAME" type.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;

final class FileNameDialogListener implements DialogInterface.OnClickListener {

	private VideoGalleryView galleryView;
	private final String path;

	FileNameDialogListener(VideoGalleryView view, String path) {
		this.galleryView = view;
		this.path = path;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		galleryView.playVideo(path, "FILENAME");
	}

}

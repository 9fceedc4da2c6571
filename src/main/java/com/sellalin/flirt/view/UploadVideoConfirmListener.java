/*
 * Confirm handler for a video upload: it turns the picked URI into a file path, checks the size
 * limit, then passes an open content stream to uploadVideo. Otherwise it explains the problem in a
 * long toast, and the dialog is dismissed either way.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

final class UploadVideoConfirmListener implements DialogInterface.OnClickListener {

	private UploadVideoView view;

	UploadVideoConfirmListener(UploadVideoView view) {
		this.view = view;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.content.DialogInterface.OnClickListener#onClick(android.content
	 * .DialogInterface, int)
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			String videoPath = this.view.getVideoPath(this.view.videoUri);
			// A path that can't be resolved becomes a FileNotFoundException carrying the URI text,
			// so it goes to the same toast as other not-found errors.
			if (videoPath == null)
				throw new FileNotFoundException(String.valueOf(this.view.videoUri));
			File videoFile = new File(videoPath);
			// The limit is inclusive, so a file of exactly maxVideoSize is uploaded. File.length
			// returns 0 for a missing file, which passes this check.
			if (videoFile.length() <= UploadVideoView.maxVideoSize) {
				InputStream is = this.view.getContentResolver()
						.openInputStream(this.view.videoUri);
				this.view.uploadVideo(is, videoPath);
			} else {
				Toast.makeText(
						this.view,
						this.view.getResources().getString(
								R.string.video_too_large), Toast.LENGTH_LONG)
						.show();
			}
		} catch (FileNotFoundException fnfe) {
			// Tell the user; the dialog is dismissed below.
			String message = fnfe.getLocalizedMessage();
			Toast.makeText(this.view, message != null ? message : fnfe.toString(),
					Toast.LENGTH_LONG).show();
		}
		dialog.dismiss();
	}

}

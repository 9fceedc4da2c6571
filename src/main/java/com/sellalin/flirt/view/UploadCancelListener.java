/*
 * Cancel listener that finishes the UploadVideoView activity when its dialog is cancelled, for
 * example with the back key.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;

final class UploadCancelListener implements DialogInterface.OnCancelListener {

	private UploadVideoView view;

	UploadCancelListener(UploadVideoView view) {
		this.view = view;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.content.DialogInterface.OnCancelListener#onCancel(android.content
	 * .DialogInterface)
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		this.view.finish();
	}
}

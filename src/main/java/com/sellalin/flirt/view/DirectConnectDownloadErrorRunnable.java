package com.sellalin.flirt.view;

import android.app.AlertDialog;

/**
 * Shows an error alert on the direct connect view, titled with the error string and using the
 * downloading string as its message. Its OK button gets a FinishOnClickListener built from this
 * runnable, which is why directConnectView is package-visible.
 */
final class DirectConnectDownloadErrorRunnable implements Runnable {

	DirectConnectDownloadErrorRunnable(DirectConnectView view) {
		this.directConnectView = view;
	}
	
	@Override
	public final void run() {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(directConnectView);
		builder.setTitle(directConnectView.getText(R.string.error));
		builder.setMessage(directConnectView.getText(R.string.downloading));
		builder.setPositiveButton(directConnectView.getText(R.string.ok), new FinishOnClickListener(this));
		builder.show();
	}
	
	final DirectConnectView directConnectView;
	
}

/*
 * Shows a popup on the direct connect view with the failed-activation title and no message.
 */
package com.sellalin.flirt.view;

final class DirectConnectActivateFailedRunnable implements Runnable {

	DirectConnectActivateFailedRunnable(DirectConnectView view) {
		this.directConnectView = view;
	}
	
	@Override
	public final void run() {
		PopupDialog.create(directConnectView)
			.withTitle(R.string.failed_to_activate_flirt_no).show();
	}

	private DirectConnectView directConnectView;
	
}

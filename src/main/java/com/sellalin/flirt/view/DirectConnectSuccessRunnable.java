package com.sellalin.flirt.view;

/**
 * Shows the activation success popup. Its dismiss listener is a FinishOnDismissListener built from
 * this runnable, which is why directConnectView is package-visible.
 */
final class DirectConnectSuccessRunnable implements Runnable {

	DirectConnectSuccessRunnable(DirectConnectView view) {
		this.directConnectView = view;
	}
	
	@Override
	public final void run() {
		PopupDialog dialog = PopupDialog.create(directConnectView);
		dialog.withTitle(R.string.success_title);
		dialog.withMessage(R.string.flirt_no_activated);
		dialog.setOnDismissListener(new FinishOnDismissListener(this));
		dialog.show();
	}

	final DirectConnectView directConnectView;
	
}

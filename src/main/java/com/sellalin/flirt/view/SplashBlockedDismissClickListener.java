/*
 * Button handler for the splash screen's blocked popup that keeps the splash activity open. The
 * popup and the owner come from SplashBlockedDialogRunnable.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class SplashBlockedDismissClickListener implements View.OnClickListener {

	SplashBlockedDismissClickListener(SplashBlockedDialogRunnable owner, PopupDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
		// Closes the popup first, then retries through splashView.loadConfig().
		owner.splashView.loadConfig();
	}
	
	private final PopupDialog dialog;
	private SplashBlockedDialogRunnable owner;
	
}

/*
 * Finishes the splash activity when the blocked popup is cancelled, for example with the back key.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;

final class SplashBlockedCancelListener implements DialogInterface.OnCancelListener {

	SplashBlockedCancelListener(SplashBlockedDialogRunnable owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog) {
		owner.splashView.finish();
	}

	private SplashBlockedDialogRunnable owner;
	
}

/*
 * Dismiss listener for the login message dialog. When built with refreshOnDismiss true, it posts a
 * LoginUiUpdater to the login view's UI thread, reaching that view through the owner's
 * resultHandler.holder chain. Otherwise dismissing does nothing.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;

final class LoginDismissListener implements DialogInterface.OnDismissListener {

	LoginDismissListener(ShowLoginMessageRunnable owner, boolean refreshOnDismiss) {
		this.owner = owner;
		this.refreshOnDismiss = refreshOnDismiss;
	}
	
	@Override
	public final void onDismiss(DialogInterface dialog) {
		
		if (this.refreshOnDismiss) {
			LoginView loginView = owner.resultHandler.holder.loginView;
			loginView.runOnUiThread(new LoginUiUpdater(loginView));
		}
		
	}
	
	private final boolean refreshOnDismiss;
	private ShowLoginMessageRunnable owner;
	
}

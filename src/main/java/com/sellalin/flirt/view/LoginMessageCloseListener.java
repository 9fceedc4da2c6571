/*
 * Button handler for the login message dialog that only dismisses it. The ShowLoginMessageRunnable
 * owner is kept but never read.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;

final class LoginMessageCloseListener implements DialogInterface.OnClickListener {
	
	LoginMessageCloseListener(ShowLoginMessageRunnable owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	private ShowLoginMessageRunnable owner;
	
}

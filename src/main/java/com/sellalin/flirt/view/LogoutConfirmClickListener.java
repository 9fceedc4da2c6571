/*
 * Confirm button of the logout popup: dismisses the popup, then starts a ResetCallStatusTask on
 * "user/remove_account" that shows a logging-out progress message.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class LogoutConfirmClickListener implements View.OnClickListener {

	final BaseView baseView;

	private final PopupDialog dialog;

	LogoutConfirmClickListener(BaseView baseView, PopupDialog dialog) {
		this.baseView = baseView;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
        dialog.dismiss();
        new ResetCallStatusTask(this, baseView)
          .setProgressMessage(R.string.logging_out)
          .setUrl("user/remove_account")
          .start();
	}

}

/*
 * Button handler in the operator message dialog. It opens LoginView from the live TV view with
 * request code 28, so the result returns to that view's onActivityResult, then dismisses the
 * dialog.
 */
package com.sellalin.flirt.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

final class PhoneLoginClickListener implements View.OnClickListener {

	PhoneLoginClickListener(MessageOperatorDialogRunnable owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
    public final void onClick(View view) {
		owner.liveTvView.startActivityForResult(new Intent(owner.liveTvView,
			LoginView.class), 28);
		this.dialog.dismiss();
	}
	
	private final AlertDialog dialog;
	private MessageOperatorDialogRunnable owner;
	
}

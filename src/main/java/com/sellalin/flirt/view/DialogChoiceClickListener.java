/*
 * Dialog button handler that closes the dialog, then passes the choice fixed at construction, not
 * the clicked button index, to the base view's onHookBi.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;

final class DialogChoiceClickListener implements DialogInterface.OnClickListener {

	private final int choice;
	private BaseView baseView;

	DialogChoiceClickListener(BaseView baseView, int choice) {
		this.baseView = baseView;
		this.choice = choice;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.baseView.onHookBi(this.choice);
	}

}

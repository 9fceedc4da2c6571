/*
 * Listener for dialog button clicks, built with a BaseView and a choice number; onClick acts only
 * on the dialog it is passed.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;

final class AlertDismissClickListener implements DialogInterface.OnClickListener {

	private final int choice;
	private BaseView baseView;

	AlertDismissClickListener(BaseView baseView, int choice) {
		this.baseView = baseView;
		this.choice = choice;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Dismisses the dialog whichever button was pressed.
		dialog.dismiss();
	}

}

package com.sellalin.flirt.view;

import android.content.DialogInterface;

final class DialogDismissClickListener3 implements DialogInterface.OnClickListener {

	private final int choice;
	private BaseView baseView;

	DialogDismissClickListener3(BaseView baseView, int choice) {
		this.baseView = baseView;
		this.choice = choice;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Dismisses the dialog whichever button was pressed.
		dialog.dismiss();
	}

}

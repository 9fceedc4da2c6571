package com.sellalin.flirt.view;

import android.content.DialogInterface;

final class RegistrationDialogListener implements DialogInterface.OnClickListener {

	private BirthdayPickListener registration;

	RegistrationDialogListener(BirthdayPickListener registration) {
		this.registration = registration;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Dismisses first, then opens the registration view's date picker again.
		dialog.dismiss();
		RegistrationView.showDatePicker(this.registration.view);
	}

}

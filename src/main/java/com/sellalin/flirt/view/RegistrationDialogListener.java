package com.sellalin.flirt.view;

import android.content.DialogInterface;

final class RegistrationDialogListener implements DialogInterface.OnClickListener {

	private BirthdayPickListener registration;

	RegistrationDialogListener(BirthdayPickListener registration) {
		this.registration = registration;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Dismisses first, then refreshes the date shown on the registration view.
		dialog.dismiss();
		RegistrationView.showDatePicker(this.registration.view);
	}

}

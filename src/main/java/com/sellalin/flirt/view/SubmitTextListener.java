package com.sellalin.flirt.view;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

final class SubmitTextListener implements android.view.View.OnClickListener {

	private final Dialog dialog;
	private final EditText textField;
	private UserProfileView view;

	// constructor
	SubmitTextListener(UserProfileView view, EditText textField, Dialog dialog) {
		this.view = view;
		this.textField = textField;
		this.dialog = dialog;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(final View v) {

		// Calls editShout on the stored view, not on the clicked one. It passes the field's text
		// at click time and the dialog.
		view.editShout(this.textField.getText().toString(), this.dialog);
		
	}

}

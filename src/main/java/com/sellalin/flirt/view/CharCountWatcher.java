/*
 * Text watcher that keeps a counter label in step with an edit field, showing how many of 126
 * characters are left. Only afterTextChanged does work. It reads the length from the stored field,
 * not from the Editable passed in, so the count is right only when the watcher is attached to that
 * field.
 */
package com.sellalin.flirt.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

final class CharCountWatcher implements TextWatcher {

	private final TextView counterView;
	private final EditText textField;
	private UserProfileView view;

	// constructor
	CharCountWatcher(UserProfileView view, EditText textField,
			TextView counterView) {
		this.view = view;
		this.textField = textField;
		this.counterView = counterView;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
	 */
	@Override
	public final void afterTextChanged(final Editable editable) {
		// With 20 characters typed, the label reads "106 characters left". Past 126 the number
		// goes negative, so 130 characters gives -4.
		final int charsLeft = 126
				- textField.getText().length();
		this.counterView.setText(new StringBuilder(String.valueOf(charsLeft))
				.append(" characters left").toString());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence,
	 * int, int, int)
	 */
	@Override
	public final void beforeTextChanged(final CharSequence sequence,
			final int start, final int count, final int after) {
		// do nothing
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int,
	 * int, int)
	 */
	@Override
	public final void onTextChanged(final CharSequence sequence,
			final int start, final int before, final int count) {
		// do nothing
	}

}

/*
 * Focus listener that makes the dialog's soft keyboard stay visible once the watched view gains
 * focus.
 */
package com.sellalin.flirt.view;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

final class SoftInputFocusListener implements
		android.view.View.OnFocusChangeListener {

	private final Dialog dialog;
	private UserProfileView view;

	// constructor
	SoftInputFocusListener(UserProfileView view, Dialog dialog) {
		this.view = view;
		this.dialog = dialog;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.view.View.OnFocusChangeListener#onFocusChange(android.view.View,
	 * boolean)
	 */
	@Override
	public final void onFocusChange(final View view, final boolean hasFocus) {
		// Only gaining focus changes the window's soft input mode. Losing focus leaves the mode as
		// it was set, so the keyboard stays requested.
		if (hasFocus) {
			this.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
	}

}

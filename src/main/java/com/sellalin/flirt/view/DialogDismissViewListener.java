/*
 * Click handler for a view inside a PopupDialog: any click dismisses the dialog given at
 * construction, whichever view was clicked.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class DialogDismissViewListener implements View.OnClickListener {

	private final PopupDialog dialog;
	private BaseView baseView;

	DialogDismissViewListener(BaseView baseView, PopupDialog dialog) {
		this.baseView = baseView;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}

}

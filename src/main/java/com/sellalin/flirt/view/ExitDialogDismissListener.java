/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed; it holds no
 * state.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;

final class ExitDialogDismissListener implements DialogInterface.OnClickListener {

	ExitDialogDismissListener() {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}

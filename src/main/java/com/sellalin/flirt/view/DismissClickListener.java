/*
 * Dismisses the clicked dialog whatever the button index; the constructor keeps a reference to the
 * owning runnable.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

	private ShowMessageDialogRunnable owner;
	
	DismissClickListener(final ShowMessageDialogRunnable owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}

package com.sellalin.flirt.view;

import android.content.DialogInterface;

final class DialogDismissClickListener2 implements DialogInterface.OnClickListener {
	
	DialogDismissClickListener2(ShowLoginMessageRunnable owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Any button only dismisses. Dismiss listeners set on the dialog still run.
		dialog.dismiss();
	}

	private ShowLoginMessageRunnable owner;
	
}

package com.sellalin.flirt.view;

import android.app.AlertDialog;
import android.view.View;

/**
 * Button handler for the points chooser dialog that only dismisses it. The
 * ShowPointsChooserRunnable owner is stored but never read.
 */
final class DismissDialogClickListener implements View.OnClickListener {
	
	DismissDialogClickListener(ShowPointsChooserRunnable owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
    public final void onClick(View view) {
		this.dialog.dismiss();
	}
	
	private final AlertDialog dialog;
	private ShowPointsChooserRunnable owner;
	
}

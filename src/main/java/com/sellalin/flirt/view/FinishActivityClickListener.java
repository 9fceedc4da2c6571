/*
 * Dialog button handler that closes both the activity and the dialog, whichever button was
 * pressed. It asks the activity to finish before it dismisses the dialog.
 */
package com.sellalin.flirt.view;

import android.app.Activity;
import android.content.DialogInterface;

final class FinishActivityClickListener implements DialogInterface.OnClickListener {

	private final Activity activity;

	FinishActivityClickListener(Activity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.content.DialogInterface.OnClickListener#onClick(android.content
	 * .DialogInterface, int)
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.finish();
		dialog.dismiss();

	}

}

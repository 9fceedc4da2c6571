/*
 * Dismiss listener that finishes the FlirtView activity whenever its dialog goes away, whether by
 * a button, by cancelling or from code.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;

final class FatalErrorFinishListener implements
		android.content.DialogInterface.OnDismissListener {

	private FlirtView view;

	// constructor
	FatalErrorFinishListener(FlirtView view) {
		this.view = view;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.content.DialogInterface.OnDismissListener#onDismiss(android.content.DialogInterface
	 * )
	 */
	@Override
	public final void onDismiss(final DialogInterface dialog) {
		this.view.finish();
	}

}

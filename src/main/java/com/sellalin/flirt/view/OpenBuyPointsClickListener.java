/*
 * Click handler that starts BuyPointsView for a result from the live TV view reached through
 * MessageOperatorDialogRunnable, passing 38, and then dismisses the dialog it was given.
 */
package com.sellalin.flirt.view;

import android.app.AlertDialog;
import android.view.View;

final class OpenBuyPointsClickListener implements View.OnClickListener {

	private MessageOperatorDialogRunnable holder;
	/**
	 * Fixed at construction; it is the dialog closed after every click.
	 */
	private final AlertDialog dialog;

	OpenBuyPointsClickListener(MessageOperatorDialogRunnable holder,
			AlertDialog dialog) {
		this.holder = holder;
		this.dialog = dialog;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(final View v) {
		// Opens the buy-points screen first, then closes the dialog.
		this.holder.liveTvView.launchViewForResult(BuyPointsView.class, 38, null);
		this.dialog.dismiss();

	}

}

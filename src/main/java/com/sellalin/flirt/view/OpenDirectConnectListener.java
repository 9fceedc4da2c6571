/*
 * Dialog button handler on the user profile that opens DirectConnectView with a null second
 * argument, then dismisses the dialog, whichever button was pressed.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;

final class OpenDirectConnectListener implements
		android.content.DialogInterface.OnClickListener {

	private UserProfileView view;

	OpenDirectConnectListener(UserProfileView view) {
		this.view = view;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.content.DialogInterface.OnClickListener#onClick(android.content
	 * .DialogInterface, int)
	 */
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		this.view.launchView(DirectConnectView.class, null);
		dialog.dismiss();
	}

}

/*
 * Click handler used when direct connect is unavailable. It shows the not-available title and
 * message in a popup on the direct connect view.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class DirectConnectNotAvailableListener implements
      View.OnClickListener {

	DirectConnectNotAvailableListener(DirectConnectView view) {
		this.directConnectView = view;
	}
	
	@Override
	public final void onClick(View v) {
		PopupDialog.create(directConnectView)
			.withTitle(R.string.not_available).withMessage(R.string.flirt_no_not_available)
				.show();
	}
	
	private DirectConnectView directConnectView;
	
}

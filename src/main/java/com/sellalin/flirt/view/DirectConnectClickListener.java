package com.sellalin.flirt.view;

import android.view.View;

final class DirectConnectClickListener implements View.OnClickListener {
	
	DirectConnectClickListener(DirectConnectView directConnectView) {
		this.directConnectView = directConnectView;
	}
	
	@Override
	public final void onClick(View v) {
		// SMS is checked first: if both options are usable, SMS activation wins and the call path
		// is skipped. SMS is tested with isEnabled(), the call option with isActive().
		if (directConnectView.phoneVerification.getSmsOption().isEnabled()) {
			directConnectView.activateDirectConnect();
		} else if (directConnectView.phoneVerification.getCallOption().isActive()) {
			directConnectView.initiateDirectConnect();
		} else {
			// Neither option is usable, so the user only sees the not-available popup.
			PopupDialog.create(directConnectView)
				.withTitle(R.string.not_available).withMessage(R.string.flirt_no_not_available)
					.show();
		}
	}

	private DirectConnectView directConnectView;
	
}

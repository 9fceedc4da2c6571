package com.sellalin.flirt.view;

import android.view.View;

final class DirectConnectClickListener implements View.OnClickListener {
	
	DirectConnectClickListener(DirectConnectView directConnectView) {
		this.directConnectView = directConnectView;
	}
	
	@Override
	public final void onClick(View v) {
		// SMS is checked first: if both options are usable, SMS activation wins and the call path
		// is skipped. Each option is usable when its line has a number and a code.
		if (directConnectView.phoneVerification.getTertiaryLine().hasPhoneAndPin()) {
			directConnectView.handleVerificationByText();
		} else if (directConnectView.phoneVerification.getSecondaryLine().hasPhoneAndPin()) {
			directConnectView.showAccessCode();
		} else {
			// Neither option is usable, so the user only sees the not-available popup.
			PopupDialog.create(directConnectView)
				.withTitle(R.string.not_available).withMessage(R.string.flirt_no_not_available)
					.show();
		}
	}

	private DirectConnectView directConnectView;
	
}

package com.sellalin.flirt.view;

import android.view.View;

/**
 * On every click, asks the member profile screen held since construction to launch LoginView for a
 * result, with 28 and no extras.
 */
final class MemberProfileLoginListener implements View.OnClickListener {

	private MemberProfileView profileView;
	
    MemberProfileLoginListener(final MemberProfileView profileView) {
    	this.profileView = profileView;
    }

	@Override
	public final void onClick(final View v) {
		// Opens LoginView with the value 28, as VenueCheckInListener does.
		this.profileView.launchViewForResult(LoginView.class, 28, null);
	}
}

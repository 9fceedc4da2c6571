/*
 * Sends the member profile screen to LoginView: each click calls launchViewForResult on the screen
 * held since construction, with no extras.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class MessageLoginRedirectClickListener implements View.OnClickListener {

	private MemberProfileView profileView;

	MessageLoginRedirectClickListener(MemberProfileView profileView) {
		this.profileView = profileView;
	}

	@Override
	public final void onClick(View v) {
    	// Same call as LoginRedirectClickListener: any click opens LoginView.
    	this.profileView.launchViewForResult(LoginView.class, 28, null);
	}

}

/*
 * Holds the member profile screen given at construction, and on every click asks it to launch
 * LoginView for a result, passing 28 and no extras.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class GiftLoginRedirectClickListener implements View.OnClickListener {

	private MemberProfileView profileView;

	GiftLoginRedirectClickListener(MemberProfileView profileView) {
		this.profileView = profileView;
	}

	@Override
	public final void onClick(View v) {
    	// Same call as LoginRedirectClickListener: any click opens LoginView.
    	profileView.launchViewForResult(LoginView.class, 28, null);
	}

}

package com.sellalin.flirt.view;

import android.view.View;

final class LoginRedirectClickListener implements View.OnClickListener {

	private MemberProfileView profileView;

	LoginRedirectClickListener(MemberProfileView profileView) {
		this.profileView = profileView;
	}

	@Override
	public final void onClick(View v) {
    	// Any click opens LoginView through the profile view's launchViewForResult.
    	profileView.launchViewForResult(LoginView.class, 28, null);
	}

}

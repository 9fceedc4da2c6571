/*
 * On click, opens HostInfoView from the member profile view with a null extras bundle.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class OpenHostInfoListener implements View.OnClickListener {

	private MemberProfileView profileView;
	
	OpenHostInfoListener(final MemberProfileView profileview) {
		this.profileView = profileview;
	}

	@Override
	public final void onClick(View v) {
		this.profileView.launchView(HostInfoView.class, null);
	}
}

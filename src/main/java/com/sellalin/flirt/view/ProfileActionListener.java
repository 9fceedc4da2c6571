/*
 * Click handler that passes the member profile view to the static MemberProfileView.launchVoip and
 * does nothing else itself.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class ProfileActionListener implements View.OnClickListener {

	private MemberProfileView profileView;
	
	ProfileActionListener(final MemberProfileView profileview) {
		this.profileView = profileview;
	}

	@Override
	public final void onClick(View v) {
		MemberProfileView.launchVoip(this.profileView);
	}
}

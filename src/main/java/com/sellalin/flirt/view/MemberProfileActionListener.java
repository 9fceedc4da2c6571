/*
 * Click handler that passes the member profile view to the static MemberProfileView.showCallDialog
 * and does nothing else itself.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class MemberProfileActionListener implements View.OnClickListener {

	private MemberProfileView profileView;
	
	MemberProfileActionListener(final MemberProfileView profileview) {
		this.profileView = profileview;
	}

	@Override
	public final void onClick(final View v) {
		MemberProfileView.showCallDialog(this.profileView);
	}
}

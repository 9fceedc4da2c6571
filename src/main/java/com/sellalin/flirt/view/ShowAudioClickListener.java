package com.sellalin.flirt.view;

import android.view.View;

final class ShowAudioClickListener implements View.OnClickListener {

	private MemberProfileView profileView;

	ShowAudioClickListener(MemberProfileView profileView) {
		this.profileView = profileView;
	}

	@Override
	public final void onClick(View v) {
		// Calls updateHotlist with true; HideAudioClickListener passes false.
		MemberProfileView.updateHotlist(profileView, true);
	}

}

package com.sellalin.flirt.view;

import android.view.View;

final class HideAudioClickListener implements View.OnClickListener {

	private MemberProfileView profileView;

	HideAudioClickListener(MemberProfileView profileView) {
		this.profileView = profileView;
	}

	@Override
	public final void onClick(View v) {
        // Calls updateHotlist with false; ShowAudioClickListener passes true.
        MemberProfileView.updateHotlist(profileView, false);
	}

}

package com.sellalin.flirt.view;

import android.view.View;

final class HideAudioClickListener implements View.OnClickListener {

	private MemberProfileView profileView;

	HideAudioClickListener(MemberProfileView profileView) {
		this.profileView = profileView;
	}

	@Override
	public final void onClick(View v) {
        // Opens the composer for a message; ShowAudioClickListener opens it for a gift.
        MemberProfileView.openMessageComposer(profileView, false);
	}

}

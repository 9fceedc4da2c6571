package com.sellalin.flirt.view;

import android.view.View;

final class ShowAudioClickListener implements View.OnClickListener {

	private MemberProfileView profileView;

	ShowAudioClickListener(MemberProfileView profileView) {
		this.profileView = profileView;
	}

	@Override
	public final void onClick(View v) {
		// Opens the composer for a gift; HideAudioClickListener opens it for a message.
		MemberProfileView.openMessageComposer(profileView, true);
	}

}

package com.sellalin.flirt.view;

import android.view.View;

import com.sellalin.flirt.model.TimestampedItem;

final class VideoShareClickListener implements View.OnClickListener {

	private final TimestampedItem item;
	private MemberProfileView profileView;

	VideoShareClickListener(MemberProfileView profileView, TimestampedItem item) {
		this.profileView = profileView;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
        // The member's operator flag is read at click time, so the URL can change between clicks.
        final String uri = profileView.buildVideoUrl(profileView.profileData, profileView.member.isOperator(), item.getLabel());
        profileView.playVideo(uri, "VIDEO_URL");
	}

}

package com.sellalin.flirt.view;

import android.view.View;

final class PlayVideoListener implements View.OnClickListener {

    private UserProfileAdapter owner;

    PlayVideoListener(final UserProfileAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View v) {
        // Builds the URL from the profile's operator flag and its video path, then plays it under
        // the VIDEO_URL key.
        final String url = this.owner.userProfileView.buildVideoUrl(this.owner.userProfileView.profile,
                this.owner.userProfileView.profile.getProfile().isOperator(), this.owner.userProfileView.profile.getProfile().getVideoModel().getLabel());
        final String s = "Playing video: ";
        new StringBuilder(s).append(url).toString();
        this.owner.userProfileView.playVideo(url, "VIDEO_URL");
    }
}

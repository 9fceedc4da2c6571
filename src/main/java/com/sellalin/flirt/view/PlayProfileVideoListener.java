package com.sellalin.flirt.view;

import android.view.View;

final class PlayProfileVideoListener implements View.OnClickListener {

    private UserProfileAdapter owner;

    PlayProfileVideoListener(final UserProfileAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View v) {
        // The base follows the operator flag, and the model path is appended with no separator. A
        // null base becomes the text "null" through String.valueOf.
        final String url = this.owner.userProfileView.profile.getProfile().isOperator() ? this.owner.userProfileView.profile.getLanguage() : this.owner.userProfileView.profile
                .getCountry();
        final StringBuilder sb = new StringBuilder(String.valueOf(url));
        this.owner.userProfileView.playVideo(sb.append(this.owner.userProfileView.profile.getProfile().getAudioModel().getLabel()).toString(), "VIDEO_URL");
    }
}

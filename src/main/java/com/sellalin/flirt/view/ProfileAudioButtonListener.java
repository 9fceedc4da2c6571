package com.sellalin.flirt.view;

import android.view.View;

/**
 * Shows the profile view's record-audio dialog (id 8) on click.
 */
final class ProfileAudioButtonListener implements View.OnClickListener {
    private UserProfileAdapter navigator;
    
    ProfileAudioButtonListener(UserProfileAdapter navigator) {
        this.navigator = navigator;
    }
    
    public void onClick(View view) {
        navigator.userProfileView.showDialog(8);
    }
}

package com.sellalin.flirt.view;

import android.view.View;

/**
 * Shows the profile view's add-video dialog (id 9) on click.
 */
final class ProfileVideoButtonListener implements View.OnClickListener {
    private UserProfileAdapter navigator;
    
    ProfileVideoButtonListener(UserProfileAdapter navigator) {
        this.navigator = navigator;
    }
    
    public void onClick(View view) {
        navigator.userProfileView.showDialog(9);
    }
}

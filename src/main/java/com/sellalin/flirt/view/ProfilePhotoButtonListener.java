package com.sellalin.flirt.view;

import android.view.View;

/**
 * Shows the profile view's add-photo dialog (id 7) on click.
 */
final class ProfilePhotoButtonListener implements View.OnClickListener {
    private UserProfileAdapter navigator;
    
    ProfilePhotoButtonListener(UserProfileAdapter navigator) {
        this.navigator = navigator;
    }
    
    public void onClick(View view) {
        navigator.userProfileView.showDialog(7);
    }
}

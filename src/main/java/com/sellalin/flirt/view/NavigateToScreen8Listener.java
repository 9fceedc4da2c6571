package com.sellalin.flirt.view;

import android.view.View;

/**
 * Switches the profile view to screen 8 on click.
 */
final class NavigateToScreen8Listener implements View.OnClickListener {
    private UserProfileAdapter navigator;
    
    NavigateToScreen8Listener(UserProfileAdapter navigator) {
        this.navigator = navigator;
    }
    
    public void onClick(View view) {
        navigator.userProfileView.showDialog(8);
    }
}

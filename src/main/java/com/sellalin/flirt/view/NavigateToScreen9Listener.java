package com.sellalin.flirt.view;

import android.view.View;

/**
 * Switches the profile view to screen 9 on click.
 */
final class NavigateToScreen9Listener implements View.OnClickListener {
    private UserProfileAdapter navigator;
    
    NavigateToScreen9Listener(UserProfileAdapter navigator) {
        this.navigator = navigator;
    }
    
    public void onClick(View view) {
        navigator.userProfileView.showDialog(9);
    }
}

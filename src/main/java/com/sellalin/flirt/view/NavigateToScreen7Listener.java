package com.sellalin.flirt.view;

import android.view.View;

/**
 * Switches the profile view to screen 7 on click.
 */
final class NavigateToScreen7Listener implements View.OnClickListener {
    private UserProfileAdapter navigator;
    
    NavigateToScreen7Listener(UserProfileAdapter navigator) {
        this.navigator = navigator;
    }
    
    public void onClick(View view) {
        navigator.userProfileView.showDialog(7);
    }
}

/*
 * Click handler that shows dialog id 4 on the profile view held by the given UserProfileAdapter.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class ShowDialogListener implements View.OnClickListener {
    private UserProfileAdapter activity;
    
    ShowDialogListener(UserProfileAdapter activity) {
        this.activity = activity;
    }
    
    public void onClick(View v) {
        activity.userProfileView.showDialog(4);
    }
}

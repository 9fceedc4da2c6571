/*
 * Redraws the user profile list by calling notifyDataSetChanged on its adapter, which must be an
 * ArrayAdapter for the cast to succeed.
 */
package com.sellalin.flirt.view;

import android.widget.ArrayAdapter;

final class UserProfileRefreshRunnable implements Runnable {

    private UserProfileView userProfileView;

    UserProfileRefreshRunnable(final UserProfileView userProfileView) {
        this.userProfileView = userProfileView;
    }

    @Override
    public final void run() {
        ((ArrayAdapter) this.userProfileView.getListView().getAdapter()).notifyDataSetChanged();
    }
}

package com.sellalin.flirt.view;

import android.view.View;

final class OpenDirectConnectListener3 implements View.OnClickListener {

    private UserProfileAdapter owner;

    OpenDirectConnectListener3(final UserProfileAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View v) {
        // Opens DirectConnectView from the adapter's profile view with no extras.
        this.owner.userProfileView.launchView(DirectConnectView.class, null);
    }
}

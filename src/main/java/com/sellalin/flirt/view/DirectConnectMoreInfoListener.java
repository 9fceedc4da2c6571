/*
 * Click handler from the user profile list that opens DirectConnectView through the adapter's
 * userProfileView, passing no extras.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class DirectConnectMoreInfoListener implements View.OnClickListener {

    private UserProfileAdapter owner;

    DirectConnectMoreInfoListener(final UserProfileAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View v) {
        this.owner.userProfileView.launchView(DirectConnectView.class, null);
    }
}

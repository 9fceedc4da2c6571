/*
 * Dialog choice handler that saves the chosen list position as the profile's relationship status
 * and then calls updateProfile.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;

final class SelectionChangeListener implements DialogInterface.OnClickListener {

    private UserProfileView userProfileView;

    SelectionChangeListener(final UserProfileView userProfileView) {
        this.userProfileView = userProfileView;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int position) {
        // The position is stored as is, with no offset, so the first item saves 0.
        this.userProfileView.profile.getProfile().setRelationshipStatus(position);
        this.userProfileView.updateProfile();
    }
}

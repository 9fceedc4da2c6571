/*
 * Dialog choice handler that stores the picked item as the profile's personality value and then
 * pushes the change with updateProfile.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;

final class RatingSelectionListener implements DialogInterface.OnClickListener {

    private UserProfileView userProfileView;

    RatingSelectionListener(final UserProfileView userProfileView) {
        this.userProfileView = userProfileView;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int position) {
        // Positions start at 0 but the stored value starts at 1, so the third item (position 2)
        // saves 3.
        this.userProfileView.profile.getProfile().setPersonality(position + 1);
        this.userProfileView.updateProfile();
    }
}

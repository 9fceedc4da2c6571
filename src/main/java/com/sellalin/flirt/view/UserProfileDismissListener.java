/*
 * When the dialog it is attached to is dismissed, it reports the page path
 * /UserProfileView_NewUser through trackPage. The report goes to the profile screen of the owning
 * UserProfileNewMemberRunnable.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;

final class UserProfileDismissListener implements DialogInterface.OnDismissListener
{
    private UserProfileNewMemberRunnable owner;

    UserProfileDismissListener(UserProfileNewMemberRunnable userProfileNewMemberRunnable)
    {
        super();
        this.owner = userProfileNewMemberRunnable;
    }

    @Override
    public final void onDismiss(final DialogInterface dialog)
    {
        this.owner.userProfileView.trackPage("/UserProfileView_NewUser");
    }
}

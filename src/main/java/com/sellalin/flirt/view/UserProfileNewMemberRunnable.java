/*
 * Shows the new-member popup on the profile view through PopupOnceDialog, passing
 * "NEW_MEMBER_POPUP_PREF" as its key string. A UserProfileDismissListener built from this runnable
 * is attached before show().
 */
package com.sellalin.flirt.view;

final class UserProfileNewMemberRunnable implements Runnable {

	UserProfileNewMemberRunnable(UserProfileView view) {
		this.userProfileView = view;
	}
	
	@Override
	public final void run() {
		final PopupOnceDialog dialog = PopupOnceDialog.create(this.userProfileView,
			R.layout.new_member_dialog, "NEW_MEMBER_POPUP_PREF");
	    dialog.setOnDismissListener(new UserProfileDismissListener(this));
		dialog.show();
	}

	final UserProfileView userProfileView;
	
}

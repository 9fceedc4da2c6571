/*
 * Applies the call mode picked in a two-item dialog: item 0 sets the profile call status to 3, and
 * item 1 sets it to 2. Picking the current status, or any other index, returns before
 * updateProfile runs.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;

final class CallModeChoiceListener implements DialogInterface.OnClickListener{
	private UserProfileView profileView;

	CallModeChoiceListener(UserProfileView v){
		profileView = v;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(which == 0 && profileView.profile.getProfile().getCallStatus() != 3) {
			profileView.profile.getProfile().setCallStatus(3);
		} else if(which == 1 && profileView.profile.getProfile().getCallStatus() != 2) {
			profileView.profile.getProfile().setCallStatus(2);
		} else {
			return;
		}
		
		profileView.updateProfile();
	}
}

package com.sellalin.flirt.view;

import android.content.DialogInterface;

final class CallModeChoiceListener implements DialogInterface.OnClickListener{
	private UserProfileView profileView;

	CallModeChoiceListener(UserProfileView v){
		profileView = v;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(which == 0 && profileView.profile.getUser().getCallMode() != 3) {
			profileView.profile.getUser().setCallMode(3);
		} else if(which == 1 && profileView.profile.getUser().getCallMode() != 2) {
			profileView.profile.getUser().setCallMode(2);
		} else {
			return;
		}
		
		UserProfileView.access$700(profileView);
	}
}

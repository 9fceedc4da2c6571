/*
 * Request callback for a profile update: only statusCode 1 refreshes the UserProfileView, saves
 * its user data and tracks the update page; other codes are ignored.
 */
package com.sellalin.flirt.view;

import android.content.Context;

import com.sellalin.flirt.parser.FlirtRequest;

final class ProfileUpdateListener extends FlirtRequest{
	private UserProfileView profileView;

	ProfileUpdateListener(UserProfileView v, Context c){
		super(c);
		profileView = v;
	}
	
	@Override
	protected void onSuccess(int statusCode){
		if(statusCode == 1){
			profileView.refreshView();
			UserProfileView.saveUserData(profileView);
			profileView.trackPage("/UpdateProfileEvent");
		}
	}
}

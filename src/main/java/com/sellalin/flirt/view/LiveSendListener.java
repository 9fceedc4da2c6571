/*
 * Click listener that dials the given recipient through the chat screen. It passes the logged-in
 * user's location unless it was built in gift mode.
 */
package com.sellalin.flirt.view;

import android.view.View;

import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.UserModel;

final class LiveSendListener implements View.OnClickListener
{
	private LivePhoneChatView view;
	private final boolean giftMode;
	private final String recipient;
	
	LiveSendListener(LivePhoneChatView view, boolean giftMode, String recipient)
	{
		this.view = view;
		this.giftMode = giftMode;
		this.recipient = recipient;
	}
	
	public final void onClick(View v)
	{
		final ModelRegistry modelRegistry = ModelRegistry.getInstance();
		final UserModel currentUser = modelRegistry.getLoginModel().getProfile();
		// The location is formatted as latitude,longitude, so 51.5 and -0.12 give "51.5,-0.12"; in
		// gift mode it is null.
		final String location = !giftMode ? new StringBuilder(String.valueOf(currentUser.getLatitude())).append(",").append(currentUser.getLongitude()).toString() : null;
		view.dialService(recipient, location);
	}
}

/*
 * Click listener that starts a call on the live phone chat screen, whatever view was clicked.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class LiveToggleListener implements View.OnClickListener
{
	private LivePhoneChatView view;
	
	LiveToggleListener(LivePhoneChatView view)
	{
		this.view = view;
	}
	
	public final void onClick(View v)
	{
		view.startCall();
	}
}

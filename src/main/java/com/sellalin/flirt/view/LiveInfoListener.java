/*
 * Click listener that opens the info screen from the live phone chat screen, passing no extras.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class LiveInfoListener implements View.OnClickListener
{
	private LivePhoneChatView view;
	
	LiveInfoListener(LivePhoneChatView view)
	{
		this.view = view;
	}
	
	public final void onClick(View v)
	{
		view.launchView(InfoView.class, null);
	}
}

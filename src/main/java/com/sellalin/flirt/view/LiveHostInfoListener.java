/*
 * Click listener that opens the host info screen from the live phone chat screen, passing no
 * extras.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class LiveHostInfoListener implements View.OnClickListener
{
	private LivePhoneChatView view;
	
	LiveHostInfoListener(LivePhoneChatView view)
	{
		this.view = view;
	}
	
	public final void onClick(View v)
	{
		view.launchView(HostInfoView.class, null);
	}
}

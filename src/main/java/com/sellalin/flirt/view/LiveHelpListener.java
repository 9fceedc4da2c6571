/*
 * Click listener that opens the help screen from the live phone chat screen, passing no extras.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class LiveHelpListener implements View.OnClickListener
{
	private LivePhoneChatView view;
	
	LiveHelpListener(LivePhoneChatView view)
	{
		this.view = view;
	}
	
	public final void onClick(View v)
	{
		view.launchView(HelpView.class, null);
	}
}

/*
 * Popup button listener that dismisses that popup first and then opens the direct connect screen
 * with no extras.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class LiveDirectConnectListener implements View.OnClickListener
{
	private LivePhoneChatView view;
	private final PopupDialog dialog;
	
	LiveDirectConnectListener(LivePhoneChatView view, PopupDialog dialog)
	{
		this.view = view;
		this.dialog = dialog;
	}
	
	public final void onClick(View v)
	{
		dialog.dismiss();
		view.launchView(DirectConnectView.class, null);
	}
}

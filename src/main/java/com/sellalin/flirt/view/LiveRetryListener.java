/*
 * Popup button listener that dismisses the popup and then calls openMyPoints on the live phone
 * chat screen.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class LiveRetryListener implements View.OnClickListener
{
	private LivePhoneChatView view;
	private final PopupDialog dialog;
	
	LiveRetryListener(LivePhoneChatView view, PopupDialog dialog)
	{
		this.view = view;
		this.dialog = dialog;
	}
	
	public final void onClick(View v)
	{
		dialog.dismiss();
		view.openMyPoints();
	}
}

/*
 * Click listener that opens the call charges screen for a result, using request code 18 and no
 * extras.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class LiveChargesListener implements View.OnClickListener
{
	private LivePhoneChatView view;
	
	LiveChargesListener(LivePhoneChatView view)
	{
		this.view = view;
	}
	
	public final void onClick(View v)
	{
		view.launchViewForResult(CallChargesView.class, 18, null);
	}
}

/*
 * Click listener that sends the composed message through the static sendMessage helper, passing
 * the compose screen it holds, whatever view was clicked.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class ComposeClickListener implements View.OnClickListener
{
	private ComposeMessageView view;
	
	ComposeClickListener(ComposeMessageView view)
	{
		this.view = view;
	}
	
	public final void onClick(View v)
	{
		ComposeMessageView.sendMessage(view);
	}
}

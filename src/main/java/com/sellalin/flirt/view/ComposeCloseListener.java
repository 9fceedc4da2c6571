/*
 * Click listener that closes the compose screen by finishing it, whatever view was clicked.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class ComposeCloseListener implements View.OnClickListener
{
	private ComposeMessageView view;
	
	ComposeCloseListener(ComposeMessageView view)
	{
		this.view = view;
	}
	
	public final void onClick(View v)
	{
		view.finish();
	}
}

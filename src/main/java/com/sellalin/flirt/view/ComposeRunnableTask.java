/*
 * XML element handler that, when its element starts, schedules ComposeErrors clearing on the UI
 * thread, so the widget changes run there whatever thread parses.
 */
package com.sellalin.flirt.view;

import com.sellalin.common.xml.XmlElementHandler;

final class ComposeRunnableTask extends XmlElementHandler
{
	final ComposeMessageView view;
	
	ComposeRunnableTask(ComposeMessageView view, String messageString)
	{
		super(messageString);
		this.view = view;
	}
	
	@Override public final void onStart()
	{
		view.runOnUiThread(new ClearComposeErrorsRunnable(this));
	}
}

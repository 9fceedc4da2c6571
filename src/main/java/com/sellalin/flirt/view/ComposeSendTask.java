/*
 * Request that sends the composed message. On success it updates the page on the UI thread and
 * logs a tracking event; on failure it clears the page unless the base class handled the error.
 */
package com.sellalin.flirt.view;

import android.content.Context;

import com.sellalin.flirt.parser.FlirtRequest;

final class ComposeSendTask extends FlirtRequest
{
	final ComposeMessageView view;
	
	ComposeSendTask(ComposeMessageView view, Context context)
	{
		super(context);
		this.view = view;
	}
	
	@Override protected final void onSuccess(int responseStatus)
	{
		view.runOnUiThread(new UpdatePageRunnable(this, responseStatus));
		// A giftId of 0 logs the plain message event; any other id logs the gift event.
		final String eventToLog = view.giftId == 0 ? "/MessageSendEvent" : "/MessageGiftSendEvent";
		view.trackPage(eventToLog);
	}
	
	@Override protected final boolean handleError(Exception e)
	{
		if (!super.handleError(e))
			view.runOnUiThread(new ClearPageRunnable(this));
		return true;
	}
}

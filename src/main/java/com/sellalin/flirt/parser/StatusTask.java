package com.sellalin.flirt.parser;

import android.content.Context;

/** 
 * Request whose result, or error, is passed on to the service controller's callback.
 */
final class StatusTask extends FlirtRequest
{
	private ServiceController service = null;
	private final String value;
	
	StatusTask(ServiceController host, Context context, String newValue)
	{
		super(context);
		service = host;
		value = newValue;
	}
	
	@Override
	protected final void onSuccess(int statusValue)
	{
		// The value given at construction is reported, not the status code.
		service.callback.onText(value);
	}

	@Override
	protected final boolean handleError(Exception ex)
	{
		// Errors the base class leaves unhandled go to the callback in place of a result. True is
		// returned in both cases.
		if (!super.handleError(ex)) 
			service.callback.onError(ex);
		return true;
	}
}

package com.sellalin.flirt.parser;

import android.content.DialogInterface;

/**
 * Passes the error on to the request once the error dialog is dismissed
 */
final class DismissErrorListener implements DialogInterface.OnDismissListener
{
	// Component references
	private FlirtRequest owner = null;
	private final Exception error;

	DismissErrorListener(FlirtRequest host, Exception ex)
	{
		owner = host;
		error = ex;
	}

	@Override
	public final void onDismiss(DialogInterface d)
	{
		// The error is handled only after the dialog is dismissed, not when it is shown.
		owner.handleError(error);
	}
}

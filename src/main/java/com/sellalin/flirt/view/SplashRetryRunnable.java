/*
 * Shows a download error popup on the splash screen with try again and cancel buttons, plus its
 * own cancel listener.
 */
package com.sellalin.flirt.view;

final class SplashRetryRunnable implements Runnable
{
	final SplashView splashView;
	
	SplashRetryRunnable(SplashView splashView)
	{
		this.splashView = splashView;
	}

	public final void run()
	{
		// Buttons, cancel listener, title and message are all set before show.
		final PopupDialog dialog = PopupDialog.create(splashView);
        dialog.withLeftButton(R.string.try_again, new CloseAndStopListener(this, dialog));
        dialog.withRightButton(R.string.cancel, new CloseAndFinishListener(this, dialog));
        dialog.setOnCancelListener(new SplashRetryCancelListener(this));
        dialog.withTitle(R.string.error);
        dialog.withMessage(R.string.error_downloading);
        dialog.show();
	}
}

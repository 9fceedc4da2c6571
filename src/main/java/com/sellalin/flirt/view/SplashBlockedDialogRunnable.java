/*
 * Shows an error popup on the splash screen saying the page is blocked. It offers a try again
 * button and an unblock button given the url, and a cancel goes to its own listener.
 */
package com.sellalin.flirt.view;

final class SplashBlockedDialogRunnable implements Runnable
{
	final SplashView splashView;
	private final String url;
	
	SplashBlockedDialogRunnable(SplashView splashView, String url)
	{
		this.splashView = splashView;
		this.url = url;
	}

	public final void run()
	{
		final PopupDialog dialog = PopupDialog.create(splashView);
        dialog.withTitle(R.string.error);
        dialog.withMessage(R.string.access_to_this_page_blocked);
        dialog.withLeftButton(R.string.try_again, new SplashBlockedDismissClickListener(this, dialog));
        dialog.withRightButton(R.string.unblock, new SplashBlockedOpenUrlClickListener(this, dialog, url));
        dialog.setOnCancelListener(new SplashBlockedCancelListener(this));
        dialog.show();
	}
}

/*
 * Shows the upgrade popup. Version 3 is optional and gets an upgrade and a not now button; any
 * other version shows the mandatory message with only the upgrade button.
 */
package com.sellalin.flirt.view;

final class SplashUpgradeRunnable implements Runnable
{
	final SplashView splashView;
	
	SplashUpgradeRunnable(SplashView splashView)
	{
		this.splashView = splashView;
	}

	public final void run()
	{
		final PopupDialog dialog = PopupDialog.create(splashView);
		dialog.withTitle(R.string.upgrade_available);
        // The version must be non-null, since intValue is called on it; SplashCheckTask posts this
        // runnable only for 3 or 5.
        final boolean isOptional = (splashView.configLoader.getVersion().intValue() == 3);
        if (isOptional)
            dialog.withMessage(R.string.optional_upgrade_message);
        else
            dialog.withMessage(R.string.manditory_upgrade_message);
        dialog.withLeftButton(R.string.upgrade, new OpenUriClickListener(this, dialog));
        if (isOptional)
            dialog.withRightButton(R.string.not_now, new SplashDismissClickListener(this, dialog));
        // In both cases a cancel goes to FinishOnCancelListener.
        dialog.setOnCancelListener(new FinishOnCancelListener(this));
        dialog.show();
	}
}

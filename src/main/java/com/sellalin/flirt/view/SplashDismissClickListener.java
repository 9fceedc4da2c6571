package com.sellalin.flirt.view;

import android.view.View;

/**
 * Closes the upgrade popup, then goes on to the network settings (SplashView.loadNasSettings).
 */
final class SplashDismissClickListener implements View.OnClickListener
{
    private final PopupDialog dialog;
    private SplashUpgradeRunnable owner;

    SplashDismissClickListener(SplashUpgradeRunnable owner, PopupDialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v)
    {
        this.dialog.dismiss();
        this.owner.splashView.loadNasSettings();
    }
}

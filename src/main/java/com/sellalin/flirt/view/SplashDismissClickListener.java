package com.sellalin.flirt.view;

import android.view.View;

/**
 * Closes the upgrade popup, then runs SplashView.access$400.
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
        SplashView.access$400(this.owner.splashView);
    }
}

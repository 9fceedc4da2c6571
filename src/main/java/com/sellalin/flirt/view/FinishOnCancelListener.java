/*
 * When the dialog is cancelled, for instance with the back key, it finishes the splash screen held
 * by the owning SplashUpgradeRunnable.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;

final class FinishOnCancelListener implements DialogInterface.OnCancelListener
{
    private SplashUpgradeRunnable owner;

    FinishOnCancelListener(SplashUpgradeRunnable splashUpgradeRunnable)
    {
        this.owner = splashUpgradeRunnable;
    }

    @Override
    public final void onCancel(final DialogInterface dialog)
    {
        this.owner.splashView.finish();
    }
}

/*
 * Upgrade popup handler. It dismisses the popup, then opens the configured server URL with an
 * ACTION_VIEW Intent, and finally finishes the splash screen.
 */
package com.sellalin.flirt.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenUriClickListener implements View.OnClickListener
{
    private final PopupDialog dialog;
    private SplashUpgradeRunnable owner;

    OpenUriClickListener(SplashUpgradeRunnable owner, PopupDialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v)
    {
        this.dialog.dismiss();
        final Intent intent =
            new Intent(Intent.ACTION_VIEW, Uri.parse(this.owner.splashView.configLoader.getServerUrl()));

        this.owner.splashView.startActivity(intent);
        // finish runs after startActivity, so the splash screen closes only once the view request
        // has been sent.
        this.owner.splashView.finish();
    }
}

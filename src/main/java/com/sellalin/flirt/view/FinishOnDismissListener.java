/*
 * Finishes the direct connect screen of the owning DirectConnectSuccessRunnable whenever the
 * dialog closes. On Android a cancel also leads to a dismiss, so every way of closing it ends
 * here.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;

final class FinishOnDismissListener implements DialogInterface.OnDismissListener
{
    private DirectConnectSuccessRunnable owner;

    FinishOnDismissListener(DirectConnectSuccessRunnable directConnectSuccessRunnable)
    {
        this.owner = directConnectSuccessRunnable;
    }

    @Override
    public final void onDismiss(final DialogInterface dialog)
    {
        this.owner.directConnectView.finish();
    }
}

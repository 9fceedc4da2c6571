package com.sellalin.flirt.view;

import android.content.DialogInterface;

/**
 * Dialog button handler that first dismisses the dialog and then finishes the direct connect
 * screen of the owning runnable. It does this for any button, since which is never checked.
 */
final class FinishOnClickListener implements DialogInterface.OnClickListener
{
    private DirectConnectDownloadErrorRunnable owner;

    FinishOnClickListener(DirectConnectDownloadErrorRunnable directConnectDownloadErrorRunnable)
    {
        this.owner = directConnectDownloadErrorRunnable;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which)
    {
        dialog.dismiss();
        this.owner.directConnectView.finish();
    }
}

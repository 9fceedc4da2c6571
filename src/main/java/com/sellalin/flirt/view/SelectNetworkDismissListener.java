package com.sellalin.flirt.view;

import android.content.DialogInterface;

/** Handles the event of a dialog being dismissed by finishing the view. */
final class SelectNetworkDismissListener implements DialogInterface.OnDismissListener {
    private SelectNetworkView selectNetworkView;

    /** Constructor. */
    SelectNetworkDismissListener(SelectNetworkView selectNetworkView) {
        this.selectNetworkView = selectNetworkView;
    }

    /** {@inheritDoc} */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Any dismissal of the dialog also closes the whole screen.
        selectNetworkView.finish();
    }
}

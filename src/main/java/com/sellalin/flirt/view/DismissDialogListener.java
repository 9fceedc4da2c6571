package com.sellalin.flirt.view;

import android.app.AlertDialog;
import android.view.View;

/** Dismisses a dialog when clicked. */
final class DismissDialogListener implements View.OnClickListener {
    /** The owner of this listener. */
    private MessageOperatorDialogRunnable owner;

    /** The dialog to be dismissed. */
    private final AlertDialog dialog;

    /** Constructor. */
    DismissDialogListener(MessageOperatorDialogRunnable owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick(View v) {
        // Only the dialog is dismissed. This fires any dismiss listener registered on it, and the
        // owner is not touched.
        dialog.dismiss();
    }
}

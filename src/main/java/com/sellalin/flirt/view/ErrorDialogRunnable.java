/*
 * Builds and shows an error dialog through ErrorDialogHelper, using the activity, error code,
 * exception and dismiss listener fixed at construction. The values are final, so each run gets the
 * same inputs.
 */
package com.sellalin.flirt.view;

import android.app.Activity;
import android.content.DialogInterface;

final class ErrorDialogRunnable implements Runnable {
    private final Activity activity;
    private final int errorCode;
    private final Exception exception;
    private final DialogInterface.OnDismissListener dismissListener;

    /* package*/ ErrorDialogRunnable(Activity activity, int errorCode,
            Exception exception, DialogInterface.OnDismissListener listener) {
        this.activity = activity;
        this.errorCode = errorCode;
        this.exception = exception;
        dismissListener = listener;
    }

    public void run() {
        // A new helper is made on every run, so running one instance twice creates a second helper
        // and dialog.
        ErrorDialogHelper errorDialog = new ErrorDialogHelper(activity, errorCode, exception,
                dismissListener);

        // buildDialog builds the dialog; it must run before show, because show uses the created dialog.
        ErrorDialogHelper.buildDialog(errorDialog);
        errorDialog.show();
    }
}

package com.sellalin.flirt.view;

import android.content.DialogInterface;

/** Handles action when the progress dialog is canceled. */
final class PaymentCancelDialogListener implements DialogInterface.OnCancelListener {
    /** Owner view. */
    private PaymentView view;

    PaymentCancelDialogListener(PaymentView view) {
        this.view = view;
    }

    /** {@inheritDoc} */
    @Override
    public final void onCancel(DialogInterface dialog) {
        // The page load is stopped first so it does not keep running after the screen is gone.
        view.webView.stopLoading();
        view.finish();
    }
}

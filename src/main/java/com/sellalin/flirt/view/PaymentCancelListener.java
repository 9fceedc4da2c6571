package com.sellalin.flirt.view;

import android.view.View;

/** Handles the event of the "cancel" button being clicked. */
final class PaymentCancelListener implements View.OnClickListener {
    /** The owner of this listener. */
    private PaymentView view;

    /** Constructor. */
    PaymentCancelListener(PaymentView view) {
        this.view = view;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick(View v) {
        // Loading is stopped first so the page stops loading before the screen finishes.
        view.webView.stopLoading();
        view.finishWithResult();
    }
}

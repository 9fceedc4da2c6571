package com.sellalin.flirt.view;

import android.view.View;
import android.widget.Button;

/** Handles The display of the "close" button in the UI thread. */
final class CloseButtonRunnable implements Runnable {
    /** The web client that owns this runnable. */
    private PaymentWebViewClient owner;

    /** Constructor. */
    CloseButtonRunnable(PaymentWebViewClient owner) {
        this.owner = owner;
    }

    /** {@inheritDoc} */
    @Override
    public final void run() {
        // Show the close button
        Button closeButton = (Button) owner.paymentView.findViewById(R.id.close_button);
        // This changes views, so it must run on the UI thread. The button is labelled before it is
        // shown.
        closeButton.setText(R.string.close);
        closeButton.setVisibility(View.VISIBLE);
    }
}

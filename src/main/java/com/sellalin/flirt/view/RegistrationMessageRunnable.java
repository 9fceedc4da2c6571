package com.sellalin.flirt.view;

import android.view.View;
import android.widget.TextView;

/**
 * Runnable implementation for showing registration error messages.
 */
final class RegistrationMessageRunnable implements Runnable {
    /** Host RegistrationView */
    private RegistrationView registrationView;
    /** The ID of the message TextView */
    private final int viewId;
    /** A flag indicating whether the message should be shown */
    private final boolean visible;
    /** The message to display to the user */
    private final String text;

    /**
     * Creates a new RegistrationMessageRunnable with the given ID to display
     * a message to the user.
     * 
     * @param view
     *            Registration activity
     * @param viewId
     *            The ID of the target TextView
     * @param visible
     *            A flag determining whether the message should be shown
     * @param message
     *            The message to show the user
     */
    RegistrationMessageRunnable(RegistrationView view, int viewId,
            final boolean visible, String message) {
        this.registrationView = view;
        this.viewId = viewId;
        this.visible = visible;
        this.text = message;
    }

    @Override
    public void run() {
        // Must run on the UI thread. With visible false the view is GONE and takes no layout
        // space, but its text is still replaced.
        TextView messageView = (TextView) registrationView.findViewById(viewId);
        messageView.setVisibility(visible ? View.VISIBLE : View.GONE);
        messageView.setText(text);
    }
}

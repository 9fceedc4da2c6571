package com.sellalin.flirt.view;

import android.view.View;

/** Handles the event "change location" being clicked. */
final class ChangeLocationClickListener implements View.OnClickListener {
    /** The view that owns this listener. */
    private RegistrationView view;

    /** Constructor. */
    ChangeLocationClickListener(RegistrationView view) {
        this.view = view;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick(View v) {
        // Keep 27 in step with any other code that compares against the same value.
        view.launchViewForResult(UpdateLocationView.class, 27, null);
    }
}

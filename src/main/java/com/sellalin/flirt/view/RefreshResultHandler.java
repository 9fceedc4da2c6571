/*
 * Handles a request reply for a VenueCheckInListener: result code 1 marks the venues model as
 * having more data and posts a place details refresh to the UI thread.
 */
package com.sellalin.flirt.view;

import android.content.Context;

import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.parser.FlirtRequest;

/**
 * Refreshes the view data.
 */
final class RefreshResultHandler extends FlirtRequest {
    final VenueCheckInListener holder;

    RefreshResultHandler(final VenueCheckInListener holder,
            final Context context) {
        super(context);
        this.holder = holder;
    }

    /** {@inheritDoc} */
    @Override
    protected final void onSuccess(int resultCode) {
        // Any other code leaves the model and the view unchanged.
        if (resultCode == 1) {
            // Flag the venues as needing a refresh
            ModelRegistry.getInstance().getVenuesModel().setHasMore(true);

            // Reload view
            holder.placeDetailsView.runOnUiThread(new PlaceDetailsRefreshRunnable(this));
        }
    }
}

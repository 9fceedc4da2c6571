package com.sellalin.flirt.view;

import android.widget.ArrayAdapter;

/**
 * Redraws the list; the adapter must be an ArrayAdapter or the cast throws.
 */
final class PlaceDetailsRefreshRunnable2 implements Runnable {

    private PlaceDetailsView placeDetailsView;

    PlaceDetailsRefreshRunnable2(final PlaceDetailsView placeDetailsView) {
        this.placeDetailsView = placeDetailsView;
    }

    @Override
    public final void run() {
        ((ArrayAdapter) this.placeDetailsView.getListView().getAdapter()).notifyDataSetChanged();
    }
}

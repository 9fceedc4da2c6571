/*
 * Tells the place details list's adapter that its data changed, so the rows are redrawn. The cast
 * needs that adapter to be an ArrayAdapter, or a ClassCastException is thrown.
 */
package com.sellalin.flirt.view;

import android.widget.ArrayAdapter;

final class PlaceDetailsRefreshAdapterRunnable implements Runnable {

    private PlaceDetailsView placeDetailsView;

    PlaceDetailsRefreshAdapterRunnable(final PlaceDetailsView placeDetailsView) {
        this.placeDetailsView = placeDetailsView;
    }

    @Override
    public final void run() {
        ((ArrayAdapter) this.placeDetailsView.getListView().getAdapter()).notifyDataSetChanged();
    }
}

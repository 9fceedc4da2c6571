/*
 * Opens UpdateLocationView for a result under PlacesAddPlaceView.GET_CURRENT_LOCATION, so the
 * result comes back to the add-place screen with that request code.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class PlacesUpdateLocationClickListener implements View.OnClickListener {
    private PlacesAddPlaceView placesAddPlaceView;

    PlacesUpdateLocationClickListener(PlacesAddPlaceView placesAddPlaceView) {
        this.placesAddPlaceView = placesAddPlaceView;
    }

    @Override
    public final void onClick(View view) {
        this.placesAddPlaceView.launchViewForResult(UpdateLocationView.class, PlacesAddPlaceView.GET_CURRENT_LOCATION, null);
    }

}

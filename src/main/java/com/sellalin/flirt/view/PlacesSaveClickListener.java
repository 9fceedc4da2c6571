/*
 * Connects the save button to the add-place screen. The tapped view is ignored, and the static
 * helper is given the screen it acts on.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class PlacesSaveClickListener implements View.OnClickListener {
    private PlacesAddPlaceView placesAddPlaceView;

    PlacesSaveClickListener(PlacesAddPlaceView placesAddPlaceView) {
        this.placesAddPlaceView = placesAddPlaceView;
    }

    @Override
    public final void onClick(View view) {
        // Saves the place through PlacesAddPlaceView.validateLocationAndSubmit.
        PlacesAddPlaceView.validateLocationAndSubmit(this.placesAddPlaceView);
    }

}

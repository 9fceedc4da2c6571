package com.sellalin.flirt.view;

import android.app.Activity;
import android.widget.EditText;

import com.sellalin.flirt.model.LocationModel;

final class PlacesLookupTask extends LocationSearchDialog {
    private PlacesAddPlaceView placesAddPlaceView;
    private final EditText nameField;
    private final EditText addressField;

    PlacesLookupTask(PlacesAddPlaceView placesAddPlaceView, Activity activity, String str, EditText nameText, EditText addressText) {
        super(activity, str);
        this.placesAddPlaceView = placesAddPlaceView;
        this.nameField = nameText;
        this.addressField = addressText;
    }

    @Override
    public final void onLocationSelected(LocationModel locationModel) {
        // A selection without a latitude or longitude is ignored. Nothing is stored, filled in or
        // submitted.
        if (locationModel.getLatitude() != null && locationModel.getLongitude() != null) {
            this.placesAddPlaceView.location = locationModel;
            // The name field gets the address and the address field the postcode. Both are set before
            // submitVenue runs.
            this.nameField.setText(this.placesAddPlaceView.location.getAddress());
            this.addressField.setText(this.placesAddPlaceView.location.getPostcode());
            this.placesAddPlaceView.submitVenue();
        }
    }

}

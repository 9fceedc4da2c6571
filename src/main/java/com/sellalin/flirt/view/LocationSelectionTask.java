package com.sellalin.flirt.view;

import android.app.Activity;
import android.widget.EditText;

import com.sellalin.flirt.model.LocationModel;

/** Populates data based on the selected location. */
final class LocationSelectionTask extends LocationSearchDialog {
    /** The owner view. */
    private RegistrationCheckListener holder;

    /** The field that the location will populate. */
    private final EditText locationField;

    /** Constructor. */
    LocationSelectionTask(RegistrationCheckListener holder, Activity activity, String location,
            EditText locationField) {
        super(activity, location);
        this.holder = holder;
        this.locationField = locationField;
    }

    /** {@inheritDoc} */
    @Override
    public final void onLocationSelected(LocationModel location) {
        // A location missing its latitude or longitude is ignored, and the stored location and
        // field stay unchanged.
        if (location.getLatitude() != null && location.getLongitude() != null) {
            holder.view.location = location;
            // The field shows the postcode of the chosen location. The form is sent after the new
            // location is stored.
            locationField.setText(holder.view.location.getPostcode());
            RegistrationView.submitRegistration(holder.view);
        }
    }
}

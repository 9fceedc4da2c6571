/*
 * Handles the yes answer of the use-location prompt. It turns location use on in the settings
 * model, saves the settings with the map as context, and starts locating.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;

import com.sellalin.flirt.model.ModelRegistry;

final class LocationEnableClickListener implements DialogInterface.OnClickListener {
    private BaseMapView baseMapView;

    LocationEnableClickListener(BaseMapView baseMapView) {
        this.baseMapView = baseMapView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Stores and saves the setting before locating starts.
        ModelRegistry.getInstance().getSettingsModel().setLocationEnabled(Boolean.valueOf(true));
        ModelRegistry.getInstance().getSettingsModel().saveSettings(this.baseMapView);
        // From now on, BaseMapClickListener finds location enabled and starts locating without
        // prompting.
        this.baseMapView.startLocating();
    }
}

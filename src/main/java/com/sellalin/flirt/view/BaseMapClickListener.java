/*
 * Handles a tap on the map's locate control. It starts locating when location use is enabled in
 * settings, and otherwise asks the user about using their current location.
 */
package com.sellalin.flirt.view;

import android.view.View;

import com.sellalin.flirt.model.ModelRegistry;

final class BaseMapClickListener implements View.OnClickListener {
    private BaseMapView baseMapView;

    BaseMapClickListener(BaseMapView baseMapView) {
        this.baseMapView = baseMapView;
    }

    @Override
    public final void onClick(View view) {
        // A tap while the provider is already tracking does nothing, so repeated taps never
        // restart locating.
        if (!this.baseMapView.locationProvider.isTracking()) {
            if (ModelRegistry.getInstance().getSettingsModel().getLocationEnabled()) {
                this.baseMapView.startLocating();
            } else {
                this.baseMapView.promptUseCurrentLocation();
            }
        }
    }
}

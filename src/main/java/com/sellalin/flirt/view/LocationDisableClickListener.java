package com.sellalin.flirt.view;

import android.content.DialogInterface;

import com.sellalin.flirt.model.ModelRegistry;

final class LocationDisableClickListener implements DialogInterface.OnClickListener {
    private BaseMapView baseMapView;

    LocationDisableClickListener(BaseMapView baseMapView) {
        this.baseMapView = baseMapView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Saves the setting just as the enable path does. The map then moves to its default
        // position instead of locating.
        ModelRegistry.getInstance().getSettingsModel().setLocationEnabled(Boolean.valueOf(false));
        ModelRegistry.getInstance().getSettingsModel().saveSettings(this.baseMapView);
        this.baseMapView.moveToDefaultLocation();
    }
}

package com.sellalin.flirt.view;

import android.content.DialogInterface;
import android.content.Intent;

final class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    private BaseMapView baseMapView;

    LocationSettingsClickListener(BaseMapView baseMapView) {
        this.baseMapView = baseMapView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Opens the system location source settings. The result comes back under request code 0.
        this.baseMapView.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 0);
    }

}

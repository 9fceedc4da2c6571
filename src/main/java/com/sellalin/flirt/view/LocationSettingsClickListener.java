/*
 * Opens the system location source settings from the map when the dialog button is pressed.
 * Request code 0 is what the map receives back when the user returns.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    private BaseMapView baseMapView;

    LocationSettingsClickListener(BaseMapView baseMapView) {
        this.baseMapView = baseMapView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.baseMapView.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
    }

}

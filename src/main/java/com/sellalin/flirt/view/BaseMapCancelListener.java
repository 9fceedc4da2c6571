package com.sellalin.flirt.view;

import android.content.DialogInterface;

final class BaseMapCancelListener implements DialogInterface.OnCancelListener {
    private BaseMapView baseMapView;

    BaseMapCancelListener(BaseMapView baseMapView) {
        this.baseMapView = baseMapView;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Cancelling the dialog is reported to the map as a failed location attempt.
        this.baseMapView.onLocationFailed();
    }
}

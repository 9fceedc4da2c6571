package com.sellalin.flirt.view;

import android.view.View;

final class PlaceDetailsActionListener implements View.OnClickListener {
    
    private PlaceDetailsView placeDetailsView;

    PlaceDetailsActionListener(final PlaceDetailsView placeDetailsView) {
        this.placeDetailsView = placeDetailsView;
    }
    
    @Override
    public final void onClick(final View v) {
        // Opening the venue on the map lives in PlaceDetailsView; this only forwards the click.
        PlaceDetailsView.openUpdateLocation(this.placeDetailsView);
    }
}

/*
 * On click, creates a LocationMapListener tied to this listener and the map view, and calls show
 * on it.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class MapActionListener implements View.OnClickListener {

	final BaseMapView mapView;

	MapActionListener(final BaseMapView mapView) {
		this.mapView = mapView;
	}

	@Override
	public final void onClick(final View v) {
		new LocationMapListener(this, this.mapView).show();
	}
}

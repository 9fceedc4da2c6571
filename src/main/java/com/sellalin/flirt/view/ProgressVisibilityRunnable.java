/*
 * Shows or hides the map view's progress layout; as a Runnable it can be posted to the UI thread,
 * where view changes must happen.
 */
package com.sellalin.flirt.view;

import android.view.View;
import android.widget.LinearLayout;

final class ProgressVisibilityRunnable implements Runnable {

	private BaseMapView mapView;
	private final boolean visible;

	ProgressVisibilityRunnable(BaseMapView mapView, boolean visible) {
		this.mapView = mapView;
		this.visible = visible;
	}

	@Override
	public final void run() {
        LinearLayout progress = (LinearLayout) this.mapView.findViewById(R.id.progress_layout);
		// GONE rather than INVISIBLE frees the layout's space while hidden.
		progress.setVisibility(this.visible ? View.VISIBLE : View.GONE);
	}

}

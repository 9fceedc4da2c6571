/*
 * Tells the hotspot list's adapter that its data changed so the list redraws. The adapter must be
 * an ArrayAdapter or the cast throws.
 */
package com.sellalin.flirt.view;

import android.widget.ArrayAdapter;

final class PlacesHotspotRefreshRunnable implements Runnable {

	PlacesHotspotRefreshRunnable(PlacesHotspotView view) {
		this.placesHotspotView = view;
	}
	
	@Override
	public final void run() {
		((ArrayAdapter) this.placesHotspotView.getListView().getAdapter())
			.notifyDataSetChanged();
	}
	
	private PlacesHotspotView placesHotspotView;
	
}

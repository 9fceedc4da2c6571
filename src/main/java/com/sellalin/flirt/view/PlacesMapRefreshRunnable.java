package com.sellalin.flirt.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.OverlayItem;

import com.sellalin.flirt.model.BubbleModel;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.VenueModel;

/**
 * Rebuilds every map marker: venues first, then clusters, then the device's own position.
 */
final class PlacesMapRefreshRunnable implements Runnable {

	private PlacesMapView view;

	PlacesMapRefreshRunnable(PlacesMapView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// Clear all markers and create new ones to replace.
		view.getLocationOverlay().clearItems();

		for (int i = 0; i < view.venues.size(); i++) {
			VenueModel venue = (VenueModel) view.venues.get(i);

			// Degrees are scaled to microdegrees for GeoPoint, so 51.5 becomes 51500000. A
			// non-numeric string throws NumberFormatException.
			Float lat = Float.parseFloat(venue.getLatitude()) * 1E6f;
			Float lng = Float.parseFloat(venue.getLongitude()) * 1E6f;

			GeoPoint geoPoint = new GeoPoint(lat.intValue(), lng.intValue());

			// Create overlay item centered on geo point.
			OverlayItem item = new OverlayItem(geoPoint, venue.getVenueName(),
					Integer.toString(i));

			// Use a bitmap for the specific category of icon
			Bitmap bmp = this.view.loadScaledResource(venue
					.getCategoryIconResource());
			
			// The category icon is layered over the shared map button background.
			Drawable[] layers = new Drawable[2];
			layers[0] = this.view.getResources().getDrawable(R.drawable.map_button);
			layers[1] = new BitmapDrawable(bmp);
			LayerDrawable markerDrawable = new LayerDrawable(layers);
			item.setMarker(markerDrawable);

			// Add overlay for display.
			view.getLocationOverlay().addItem(item);
		}
		
		// Cluster coordinates come from getText and getAuthor. Their ids continue after the
		// venues, so 3 venues give cluster ids 3, 4 and so on.
		for (int i = 0; i < view.clusters.size(); i++) {
			BubbleModel bubble = (BubbleModel) view.clusters.get(i);
			Float lat = Float.parseFloat(bubble.getText()) * 1E6f;
			Float lng = Float.parseFloat(bubble.getAuthor()) * 1E6f;

			GeoPoint geoPoint = new GeoPoint(lat.intValue(), lng.intValue());

			// Create overlay item centered on geo point.
			OverlayItem item = new OverlayItem(geoPoint, "Bubble", Integer
					.toString(view.venues.size() + i));
			Drawable backgroundMarker = null;
			// Types above 99 use the large bubble, so 99 is small and 100 is large. The same value
			// is drawn as the label.
			if (bubble.getBubbleType() > 99) {
				backgroundMarker = this.view.getResources().getDrawable(
						R.drawable.bubble_large);
			} else {
				backgroundMarker = this.view.getResources().getDrawable(
						R.drawable.bubble_small);
			}
			Drawable[] layers = new Drawable[2];
			layers[0] = backgroundMarker;
			layers[1] = new LabelDrawable(bubble.getBubbleType().toString(),
					backgroundMarker);
			LayerDrawable markerDrawable = new LayerDrawable(layers);
			item.setMarker(markerDrawable);

			// Add overlay for display.
			view.getLocationOverlay().addItem(item);
		}

		// The own marker is added only when the registry has a location. Its coordinates come from
		// getLatitude and getLongitude, and its id is 1 + venues + clusters.
		if (ModelRegistry.getInstance().hasLocation()) {
			Float lat = Float.parseFloat(ModelRegistry.getInstance()
					.getLatitude())
					* 1E6f;
			Float lng = Float
					.parseFloat(ModelRegistry.getInstance().getLongitude())
					* 1E6f;

			GeoPoint geoPoint = new GeoPoint(lat.intValue(), lng.intValue());

			// Create overlay item centered on geo point.
			OverlayItem item = new OverlayItem(geoPoint, "Me", Integer
					.toString(1 + view.venues.size() + view.clusters.size()));
			item.setMarker(this.view.getResources().getDrawable(
					R.drawable.blue_bubble));

			// Add overlay for display.
			view.getLocationOverlay().addItem(item);
		}

		// Redraws the map so the replaced markers appear.
		view.getMapView().invalidate();

	}

}

/*
 * Map of venues whose data is requested for the visible area. requestLocation builds a
 * venues/bubbles request from the map centre, the zoom level and a radius derived from the
 * latitude span, with the result parsed into venueList. onText copies the venues and bubble
 * clusters out of venueList and posts a map refresh before handing on to the base class. Tapping
 * an overlay whose snippet is a venue index opens PlaceDetailsView with that venue serialized
 * under "PLACE". LATITUDE and LONGITUDE extras centre the map on start.
 */
package com.sellalin.flirt.view;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import com.sellalin.flirt.model.VenueModel;
import com.sellalin.flirt.model.VenuesModel;
import com.sellalin.flirt.parser.VenueBubblesParser;
import com.sellalin.flirt.parser.ServiceController;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class PlacesMapView extends BaseMapView {
	private VenuesModel venueList = null;
	List venues = null;
	List clusters = null;

	/**
	 * Called when the activity is first created. This is where you should do
	 * all of your normal static set up: create views, bind data to lists, and
	 * so on. This method is passed a Bundle object containing the activity's
	 * previous state, if that state was captured. Always followed by onStart().
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		// venueList is created before super.onCreate, so it already exists while the base class
		// sets up.
		this.venueList = new VenuesModel();
		super.onCreate(savedInstanceState);
		if (!this.redirectToFlirt()) {
			setupButtons();
			enableKeyHandling();
			BaseView.populateSubnav(this, BaseView.HOTSPOTS_TABS, 7);
			final Bundle extras = getIntent().getExtras();
			// Both extras must be present; the strings are parsed as degrees and scaled to the
			// microdegree integers GeoPoint takes, e.g. "51.5" becomes 51500000.
			if (extras != null && extras.containsKey("LATITUDE")
					&& extras.containsKey("LONGITUDE")) {
				final String latitude = extras.getString("LATITUDE");
				final String longitude = extras.getString("LONGITUDE");
				final GeoPoint point = new GeoPoint(
						(int) (Float.parseFloat(latitude) * 1E6),
						(int) (Float.parseFloat(longitude) * 1E6));
				final MapController controller = getMapView().getController();
				controller.setZoom(14);
				controller.animateTo(point);
				getMapView().invalidate();
			}
		}
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		switch (requestCode) {
		// An OK result for request code 28 opens the section whose id is in DESIRED_VIEW.
		case 28:
			if (resultCode == RESULT_OK) {
				final Bundle extras = data.getExtras();
				BaseView.openSectionById(this, extras.getInt("DESIRED_VIEW"));
			}
			break;
		}
	}

	@Override
	public final void onText(final String msg) {
		// Clears has-more and takes the venues and bubble clusters parsed into venueList by the
		// last bubbles request.
		this.venueList.setHasMore(false);
		this.venues = this.venueList.getVenues();
		this.clusters = this.venueList.getBubbles();

		final MapView mapView = getMapView();
		final float lat = mapView.getMapCenter().getLatitudeE6() / 1E6f;
		final float lon = mapView.getMapCenter().getLongitudeE6() / 1E6f;
		final float latSpan = mapView.getLatitudeSpan() / 1E6f;
		final float lonSpan = mapView.getLongitudeSpan() / 1E6f;

		// Bounds are the centre plus or minus half the span; e.g. centre 51.5 with a span of 0.2
		// gives latitudes 51.4 to 51.6.
		final float minlat = lat - latSpan / 2;
		final float minlon = lon - lonSpan / 2;
		final float maxlat = lat + latSpan / 2;
		final float maxlon = lon + lonSpan / 2;

		for (final Object obj : this.venues) {
			final VenueModel v = (VenueModel) obj;
			final Float vlat = Float.parseFloat(v.getLatitude());
			final Float vlon = Float.parseFloat(v.getLongitude());
			if (vlat < minlat || vlat > maxlat || vlon > maxlon
					|| vlon < minlon) {
				final String outside = "venue outside " + v.getVenueName() + " "
						+ vlat + " " + vlon;
			}
		}

		// The overlay refresh is posted to the UI thread before the base class handles the
		// message.
		runOnUiThread(new PlacesMapRefreshRunnable(this));
		super.onText(msg);
	}

	@Override
	protected final boolean requestLocation() {
		// True only when a request was actually sent.
		boolean ret = false;
		final MapView mapView = getMapView();
		final GeoPoint centre = mapView.getMapCenter();
		final float lat = centre.getLatitudeE6() / 1E6f;
		final float lon = centre.getLongitudeE6() / 1E6f;
		// Skip while the map has no usable span yet
		if (getMapView().getLongitudeSpan() != 0
				&& getMapView().getLongitudeSpan() != 360000000) {
			ret = true;
			super.requestLocation();

			// Radius in kilometres from the latitude span, at about 111 km per degree, with a
			// floor of 1; e.g. a span of 20000 microdegrees (0.02 degrees) gives 2.22.
			float radius = (getMapView().getLatitudeSpan() * 111.0f)
					/ 1E6f;
			if (radius < 1.0f)
				radius = 1.0f;

			// The URL is venues/bubbles/<lat>/<lon>/<zoom - 1>/<radius>; e.g. zoom 14 sends 13.
			String url = "venues/bubbles/";
			url += Float.toString(lat);
			url += "/";
			url += Float.toString(lon);
			url += "/";
			url += getMapView().getZoomLevel() - 1;
			url += "/";
			url += radius;

			ServiceController.getInstance().requestStatus(this, this, url,
					new VenueBubblesParser(venueList));
		}

		return ret;
	}

	@Override
	public final void onOverlayTapped(final OverlayItem item) {
		// The snippet holds the venue's index in venues; indices at or past its size are ignored.
		final String index = item.getSnippet();
		final Integer idx = Integer.parseInt(index);
		if (idx.intValue() < this.venues.size()) {
			final VenueModel venue = (VenueModel) venues.get(idx.intValue());
			final Bundle bundle = new Bundle();
			final Intent intent = new Intent();
			final ByteArrayOutputStream bos = new ByteArrayOutputStream();

			try {
				venue.writeTo(bos);
			} catch (final Exception e) {
				return;
			}
			bundle.putByteArray("PLACE", bos.toByteArray());
			intent.putExtras(bundle);
			intent.setClassName("com.sellalin.flirt.view",
					"com.sellalin.flirt.view.PlaceDetailsView");
			startActivity(intent);
		}
	}
}

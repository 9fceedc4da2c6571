// Stand-in for the Google Maps v1 add-on's com.google.android.maps.OverlayItem (not available from
// a registry): a marked position with a title and a snippet.
package com.google.android.maps;

import android.graphics.drawable.Drawable;

public class OverlayItem {
	private final GeoPoint point;
	private final String title;
	private final String snippet;
	private Drawable marker = null;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}

	public GeoPoint getPoint() {
		return point;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public void setMarker(Drawable marker) {
		this.marker = marker;
	}

	/** The marker set for the item (null for the overlay's default), whatever the state. */
	public Drawable getMarker(int stateBitset) {
		return marker;
	}
}

// Stand-in for the Google Maps v1 add-on's com.google.android.maps.Projection (not available from
// a registry): turns positions into the map view's pixels.
package com.google.android.maps;

import android.graphics.Point;

public interface Projection {
	Point toPixels(GeoPoint in, Point out);
}

// Stand-in for the Google Maps v1 add-on's com.google.android.maps.MapView (not available from a
// registry): a view with no map tiles that keeps its centre, zoom level and overlays, draws the
// overlays and hands taps to them. Spans follow the tile scale (256 pixels for the world at zoom 0).
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
	private static final int MIN_ZOOM = 1;
	private static final int MAX_ZOOM = 21;

	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private final Projection projection = new Projection() {
		public Point toPixels(GeoPoint in, Point out) {
			if (out == null)
				out = new Point();
			out.x = (int) Math.round(getWidth() / 2.0 + (in.getLongitudeE6() - center.getLongitudeE6()) / microdegreesPerPixel());
			out.y = (int) Math.round(getHeight() / 2.0 - (in.getLatitudeE6() - center.getLatitudeE6()) / microdegreesPerPixel());
			return out;
		}
	};
	private volatile GeoPoint center = new GeoPoint(0, 0);
	private volatile int zoomLevel = MIN_ZOOM;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public Projection getProjection() {
		return projection;
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	public int getZoomLevel() {
		return zoomLevel;
	}

	public int getLatitudeSpan() {
		return (int) Math.min(180000000L, Math.round(getHeight() * microdegreesPerPixel()));
	}

	public int getLongitudeSpan() {
		return (int) Math.min(360000000L, Math.round(getWidth() * microdegreesPerPixel()));
	}

	/** No zoom controls are drawn; the zoom changes through the controller. */
	public void setBuiltInZoomControls(boolean on) {
	}

	void setCenter(GeoPoint point) {
		center = point;
		postInvalidate();
	}

	int setZoom(int level) {
		zoomLevel = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, level));
		postInvalidate();
		return zoomLevel;
	}

	private double microdegreesPerPixel() {
		return 360000000.0 / (256.0 * (1L << zoomLevel));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (Overlay overlay : overlays)
			overlay.draw(canvas, this, false);
	}

	/** A tap goes to the overlays from the top one down, until one takes it. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_UP)
			return true;
		double perPixel = microdegreesPerPixel();
		GeoPoint tapped = new GeoPoint(
				(int) Math.round(center.getLatitudeE6() - (event.getY() - getHeight() / 2.0) * perPixel),
				(int) Math.round(center.getLongitudeE6() + (event.getX() - getWidth() / 2.0) * perPixel));
		for (int i = overlays.size() - 1; i >= 0; i--) {
			if (overlays.get(i).onTap(tapped, this))
				return true;
		}
		return super.onTouchEvent(event);
	}
}

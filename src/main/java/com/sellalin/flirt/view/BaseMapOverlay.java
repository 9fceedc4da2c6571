/*
 * Pin overlay for BaseMapView. Its items live in a list that addItem, createItem, size, clearItems
 * and onTap all lock on. addItem calls populate() after each add so the superclass picks up the
 * new count. clearItems does not call populate(), so refreshItems() is needed afterwards. onTap
 * hit-tests the pins in list order and reports the first one hit to the owning map view.
 */
package com.sellalin.flirt.view;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;

public final class BaseMapOverlay extends ItemizedOverlay {

	public BaseMapOverlay(Drawable pinIcon, BaseMapView mapView) {
		super(ItemizedOverlay.boundCenterBottom(pinIcon));
		this.mapView = mapView;
	}

	public final void addItem(OverlayItem overlay) {
		// Each item's marker is rebound so its bottom centre sits on the point, matching the
		// default pin given to the superclass.
		overlay.setMarker(ItemizedOverlay.boundCenterBottom(overlay.getMarker(4)));
		synchronized (items) {
			items.add(overlay);
		}
		populate();
	}
	
	public final void refreshItems() {
		super.populate();
	}
	
	@Override
	protected final OverlayItem createItem(int i) {
		synchronized (items) {
			return (OverlayItem) items.get(i);
		}
	}

	@Override
	public final void draw(Canvas canvas, MapView mapView, boolean shadow) {
		// The shadow pass is always forwarded as false, so pins are drawn without shadows.
		super.draw(canvas, mapView, false);
	}

	@Override
	public final int size() {
		synchronized (items) {
			return items.size();
		}
	}

	public final void clearItems() {
		synchronized (items) {
			items.clear();
		}
	}

	@Override
	public final boolean onTap(GeoPoint gp, MapView mapView) {
		Point point = mapView.getProjection().toPixels(gp, null);
		boolean pinClicked = false;
		RectF hitTarget = new RectF();
		synchronized (items) {
			for (OverlayItem item : (ArrayList<OverlayItem>) items) {
				Point pinPoint = mapView.getProjection().toPixels(item.getPoint(), null);
				int markerHeight = item.getMarker(0).getMinimumHeight();
				int markerWidth = item.getMarker(0).getMinimumWidth();
				// The box spans the marker width centred on the pin and its full height above it,
				// matching the bottom-centre binding. For example, a 20x30 marker at pixel
				// (100,200) covers x 90 to 110 and y 170 to 200.
				hitTarget.set(-markerWidth/2, -markerHeight, markerWidth/2, 0);
				hitTarget.offset(pinPoint.x, pinPoint.y);   
				if (hitTarget.contains(point.x, point.y)) {
					this.mapView.onOverlayTapped(item);
					pinClicked = true;
					break;          
				}               
			}
		}
		// Returns true only when a pin was hit, so taps on empty map stay with the map.
		return pinClicked;
	}
	
	private ArrayList items = new ArrayList();
	private BaseMapView mapView = null;
	
}

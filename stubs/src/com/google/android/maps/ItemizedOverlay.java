// Stand-in for the Google Maps v1 add-on's com.google.android.maps.ItemizedOverlay (not available
// from a registry): an overlay that holds the items the subclass creates and draws their markers.
package com.google.android.maps;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
	private final Drawable defaultMarker;
	private final List<Item> items = new ArrayList<Item>();

	public ItemizedOverlay(Drawable defaultMarker) {
		this.defaultMarker = defaultMarker;
	}

	/** Bounds the drawable so that the middle of its bottom edge sits on the item's point. */
	protected static Drawable boundCenterBottom(Drawable drawable) {
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
		drawable.setBounds(-width / 2, -height, width - width / 2, 0);
		return drawable;
	}

	protected abstract Item createItem(int i);

	public abstract int size();

	/** Takes the subclass's items again, through size() and createItem(). */
	protected final void populate() {
		List<Item> fresh = new ArrayList<Item>();
		for (int i = 0; i < size(); i++) {
			fresh.add(createItem(i));
		}
		synchronized (items) {
			items.clear();
			items.addAll(fresh);
		}
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		synchronized (items) {
			for (Item item : items) {
				Drawable marker = item.getMarker(0) != null ? item.getMarker(0) : defaultMarker;
				if (marker == null)
					continue;
				Point p = mapView.getProjection().toPixels(item.getPoint(), null);
				canvas.save();
				canvas.translate(p.x, p.y);
				marker.draw(canvas);
				canvas.restore();
			}
		}
	}
}

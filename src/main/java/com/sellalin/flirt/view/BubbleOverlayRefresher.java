package com.sellalin.flirt.view;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.OverlayItem;

import com.sellalin.flirt.model.BubbleModel;
import com.sellalin.flirt.model.UserModel;

/**
 * Rebuilds the members map's markers: users first, then clusters. A marker's snippet is its index,
 * so a user's snippet is its position in the view's users list.
 */
final class BubbleOverlayRefresher implements Runnable {

	private UserMapView view;

	BubbleOverlayRefresher(UserMapView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		view.getLocationOverlay().clearItems();

		for (int i = 0; i < view.users.size(); i++) {
			UserModel user = (UserModel) view.users.get(i);
			Float lat = Float.parseFloat(user.getLatitude()) * 1E6f;
			Float lng = Float.parseFloat(user.getLongitude()) * 1E6f;
			OverlayItem item = new OverlayItem(new GeoPoint(lat.intValue(), lng.intValue()),
					user.getProfileName(), Integer.toString(i));
			item.setMarker(view.getResources().getDrawable(R.drawable.user_map_icon));
			view.getLocationOverlay().addItem(item);
		}

		// Cluster coordinates come from getText and getAuthor, as on the places map.
		for (int i = 0; i < view.bubbles.size(); i++) {
			BubbleModel bubble = (BubbleModel) view.bubbles.get(i);
			Float lat = Float.parseFloat(bubble.getText()) * 1E6f;
			Float lng = Float.parseFloat(bubble.getAuthor()) * 1E6f;
			OverlayItem item = new OverlayItem(new GeoPoint(lat.intValue(), lng.intValue()),
					"Bubble", Integer.toString(view.users.size() + i));
			Drawable background = view.getResources().getDrawable(
					bubble.getBubbleType() > 99 ? R.drawable.bubble_large : R.drawable.bubble_small);
			item.setMarker(new LayerDrawable(new Drawable[] { background,
					new LabelDrawable(bubble.getBubbleType().toString(), background) }));
			view.getLocationOverlay().addItem(item);
		}

		view.getMapView().invalidate();
	}
}

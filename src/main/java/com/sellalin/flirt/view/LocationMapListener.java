/*
 * Reacts to a location picked in the search dialog by saving its coordinates in ModelRegistry and
 * moving the map there at zoom level 11. The map is reached through the BaseMapView held by
 * mapView and is redrawn afterwards.
 */
package com.sellalin.flirt.view;

import android.app.Activity;

import com.sellalin.flirt.model.LocationModel;
import com.sellalin.flirt.model.ModelRegistry;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapController;

final class LocationMapListener extends LocationSearchDialog {
	
	private MapActionListener mapView;
	
	LocationMapListener(final MapActionListener mv, final Activity activity) {
		super(activity, null);
		mapView = mv;
	}
	
	@Override
	public void onLocationSelected(LocationModel locationModel) {
		if(locationModel.getLatitude() != null && locationModel.getLongitude() != null) {
			ModelRegistry.getInstance().setLatitude(locationModel.getLatitude());
			ModelRegistry.getInstance().setLongitude(locationModel.getLongitude());
			
			// GeoPoint takes integer microdegrees, so a latitude string such as 40.5 becomes
			// 40500000; a non-numeric string makes parseFloat throw NumberFormatException.
			final int latModifier = (int)(Float.parseFloat(locationModel.getLatitude())*1E6F);
			final int longModifier = (int)(Float.parseFloat(locationModel.getLongitude())*1E6F);
			GeoPoint point = new GeoPoint(latModifier, longModifier);
			MapController controller = (((BaseMapView)mapView.mapView).mapView).getController();
			controller.animateTo(point);
			controller.setZoom(11);
			((BaseMapView)mapView.mapView).mapView.invalidate();
		}
	}
}

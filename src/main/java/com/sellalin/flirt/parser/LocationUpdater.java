/*
 * Forwards each new location to the LocationTracker with the flag set to true. Any exception from
 * the tracker is swallowed, so it never propagates into the location callback. Provider enable,
 * disable and status changes are ignored.
 */
package com.sellalin.flirt.parser;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

final class LocationUpdater implements LocationListener {
	
	private LocationTracker tracker;
	
	LocationUpdater( LocationTracker parent ) {
		tracker = parent;
	}
	
	//listen for location callbacks
	@Override
	public final void onLocationChanged(final Location location) {
		try {
			tracker.updateLocation( location, true );
		} catch (Exception err) {
		}
	}
	
	@Override
	public final void onProviderDisabled(final String provider) {
	
	}
	
	@Override
	public final void onProviderEnabled(final String provider) {}
	
	@Override
	public final void onStatusChanged(final String provider, final int status, final Bundle extras) {}
	
}

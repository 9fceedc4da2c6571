package com.sellalin.flirt.parser;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

/** Handle the periodic updates of the location provider. Updates are
    requested from the network and GPS providers and passed on to the
    <code>LocationUpdateListener</code>.
 */
public final class LocationTracker 
{
	// Component references
	private Activity activity = null;
	private LocationManager locationManager = null;
	private LocationListener listener = null;
	private LocationUpdateListener callback = null;
	
	public LocationTracker(Activity host, LocationUpdateListener notify) 
	{
		activity = host;
		callback = notify;
		locationManager = (LocationManager) activity.getSystemService( Context.LOCATION_SERVICE );
	}
	
	/** Start the tracking. Throws <code>IllegalArgumentException</code> when
	    neither provider could be registered. */
	public final void startTracking()
	{
		boolean available = false;
		
		try
		{
			// A cached location is reported at once with the flag cleared. A provider argument it
			// rejects is ignored.
			Location location = locationManager.
								getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (location != null) updateLocation(location, false);
		}
		catch(IllegalArgumentException ex)
		{
		}
		
		// register with the network and GPS providers
		listener = new LocationUpdater(this);
		try
		{
			// Updates come at most every 10 s (10000 ms) or after 100 m of movement. A provider
			// that is not accepted throws and is skipped.
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000, 100, listener);
			available = true;
		}
		catch(IllegalArgumentException ex) 
		{ 
		}
		
		try
		{
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 100, listener);
			available = true;
		}
		catch(IllegalArgumentException ex)
		{
		}
		
		// Fails only when neither provider accepted the listener.
		if (available == false) 
			throw new IllegalArgumentException();
	}
	
	/** Stops the updates. To resume call <code>startTracking()</code>. */
	public final void stopTracking()
	{
		if (listener != null)
		{
			// Clearing the listener makes isTracking() false and lets startTracking() register
			// again.
			locationManager.removeUpdates(listener);	
			listener = null;
		}
	}
	
	public final boolean isTracking()
	{
		return (listener == null) ? false : true;
	}
	

	//-----------------------------------------------------------------------
	// Helper methods
	//-----------------------------------------------------------------------
	
	/** Passes the location on to the callback. Locations from the network
	    provider are always reported with the flag cleared.
	 */
	final void updateLocation(Location location, boolean passive)
	{
		if (callback != null) 
		{
			// Network provider fixes are never reported as passive, whatever the caller passed.
			if (location.getProvider().equals(LocationManager.NETWORK_PROVIDER)) passive = false;
			callback.onLocation(location, passive);
		}
	}
}

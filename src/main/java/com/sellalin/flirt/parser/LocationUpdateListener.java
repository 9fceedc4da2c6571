package com.sellalin.flirt.parser;

import android.location.Location;

/** Implemented for callback of location tracker */
public interface LocationUpdateListener 
{
	/**
	 * LocationTracker always passes false for locations from the network provider.
	 */
	public void onLocation(Location position, boolean online);
}

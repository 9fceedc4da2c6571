/*
 * Runnable that asks the map for a location; when that succeeds it suppresses map updates,
 * otherwise it resets lastZoomLevel to -1.
 */
package com.sellalin.flirt.view;

final class BaseMapRefreshTask implements Runnable
{
	private BaseMapView map;
	
	BaseMapRefreshTask(BaseMapView map)
	{
		this.map = map;
	}
	
	public final void run()
	{
		if (this.map.requestLocation())
			map.suppressUpdates();
		else
			map.lastZoomLevel = -1;
	}
}

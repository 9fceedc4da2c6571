/*
 * Runnable wrapper that runs the map's change detection when executed.
 */
package com.sellalin.flirt.view;

final class BaseMapRunnable implements Runnable
{
	private BaseMapView map;
	
	BaseMapRunnable(BaseMapView map)
	{
		this.map = map;
	}
	
	public final void run()
	{
		map.detectChanges();
	}
}

package com.sellalin.flirt.view;

import android.location.Location;

/**
 * Holds one fix and applies it to the view when run.
 */
final class LocationUpdateTask
    implements Runnable
{
    private UpdateLocationView view;
    private final Location location;

    LocationUpdateTask(UpdateLocationView updatelocationview, Location location1)
    {
        view = updatelocationview;
        location = location1;
    }

    @Override
    public final void run()
    {
        view.geocodeLocation(location);
    }
}

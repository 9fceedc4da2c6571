/*
 * Runnable that carries one Location fixed at construction and passes it to
 * UpdateLocationView.geocodeLocation when run, so each fix needs its own task.
 */
package com.sellalin.flirt.view;

import android.location.Location;

final class LocationUpdateTask
    implements Runnable
{
    private UpdateLocationView view;
    private final Location location;

    LocationUpdateTask(UpdateLocationView updatelocationview, Location location)
    {
        view = updatelocationview;
        this.location = location;
    }

    @Override
    public final void run()
    {
        view.geocodeLocation(location);
    }
}

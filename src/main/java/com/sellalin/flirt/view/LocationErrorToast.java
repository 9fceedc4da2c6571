/*
 * Runnable that shows a long toast with the error_getting_location text on the update-location
 * screen, in a form that can be posted to the UI thread.
 */
package com.sellalin.flirt.view;

import android.widget.Toast;

final class LocationErrorToast
    implements Runnable
{
    private UpdateLocationView view;

    LocationErrorToast(UpdateLocationView updatelocationview)
    {
        view = updatelocationview;
    }

    @Override
    public final void run()
    {
        Toast.makeText(view, view.getResources().getText(R.string.error_getting_location), Toast.LENGTH_LONG).show();
    }
}

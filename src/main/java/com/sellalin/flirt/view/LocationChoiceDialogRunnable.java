/*
 * Runnable that builds the address-choice dialog from the given list through
 * UpdateLocationView.createAddressDialog and shows it. Showing a dialog needs the UI thread.
 */
package com.sellalin.flirt.view;

import java.util.List;

final class LocationChoiceDialogRunnable
    implements Runnable
{
    private UpdateLocationView view;
    private final List addresses;

    LocationChoiceDialogRunnable(UpdateLocationView updatelocationview, List list)
    {
        view = updatelocationview;
        addresses = list;
    }

    @Override
    public final void run()
    {
        view.createAddressDialog(addresses).show();
    }
}

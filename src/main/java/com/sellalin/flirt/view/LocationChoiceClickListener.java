/*
 * Dialog item handler for choosing one of several geocoded addresses. The tapped index picks an
 * Address from the list given at construction. That address's postal code and formatted text are
 * copied onto the view's currentLocation, and a short confirmation toast follows.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;
import android.location.Address;
import android.widget.Toast;

import java.util.List;

final class LocationChoiceClickListener
    implements android.content.DialogInterface.OnClickListener
{
    private UpdateLocationView view;
    private final List addresses;

    LocationChoiceClickListener(UpdateLocationView updatelocationview, List list)
    {
        view = updatelocationview;
        addresses = list;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // The index comes from the dialog, so this list must be the same one, in the same order,
        // that the dialog's items were built from; otherwise a different address is applied.
        Address address = (Address)addresses.get(i);
        // currentLocation must already be set, because only its postcode and address are replaced.
        view.currentLocation.setPostcode(address.getPostalCode());
        view.currentLocation.setAddress(UpdateLocationView.formatAddress(address));
        Toast.makeText(view, view.getResources().getText(R.string.location_set), Toast.LENGTH_SHORT).show();
    }
}

/*
 * When the message dialog closes, opens section 7 of the add-place screen, but only if built with
 * refresh set; otherwise dismissal changes nothing.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;

final class PlacesDismissListener implements DialogInterface.OnDismissListener {
    private ShowMessageDialogRunnable owner;
    private final boolean refresh;

    PlacesDismissListener(ShowMessageDialogRunnable showMessageDialog, boolean refresh) {
        this.owner = showMessageDialog;
        this.refresh = refresh;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (this.refresh) {
            PlacesAddPlaceView.openSectionById(this.owner.placesAddPlaceView, 7);
        }
    }
}

/*
 * Runnable that shows an alert on the add-place screen with the given message and a single OK
 * button. However the alert closes, PlacesDismissListener runs and receives the refresh flag given
 * here.
 */
package com.sellalin.flirt.view;

import android.app.AlertDialog;

final class ShowMessageDialogRunnable implements Runnable
{
    /**
     * Not private, unlike the other fields, so other classes in this package can read the screen
     * through this runnable.
     */
    final PlacesAddPlaceView placesAddPlaceView;
    private final boolean refresh;
    private final String message;

    ShowMessageDialogRunnable(final PlacesAddPlaceView placesAddPlaceView, final String message, final boolean refresh)
    {
        this.placesAddPlaceView = placesAddPlaceView;
        this.message = message;
        this.refresh = refresh;
    }

    @Override
    public final void run()
    {
        AlertDialog messageDialog = new AlertDialog.Builder(this.placesAddPlaceView).create();
        messageDialog.setMessage(this.message);
        messageDialog.setButton(this.placesAddPlaceView.getResources().getText(R.string.ok),
            new DismissClickListener(this));
        // Any dismissal, whether from the OK listener, the back key or code, reaches this
        // listener.
        messageDialog.setOnDismissListener(new PlacesDismissListener(this, this.refresh));
        messageDialog.show();
    }
}

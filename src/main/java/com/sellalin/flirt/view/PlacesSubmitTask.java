/*
 * Sends a place submission request and reports its outcome on the add-place screen.
 */
package com.sellalin.flirt.view;

import android.content.Context;

import com.sellalin.flirt.parser.FlirtRequest;

final class PlacesSubmitTask extends FlirtRequest {
    private PlacesAddPlaceView placesAddPlaceView;

    PlacesSubmitTask(PlacesAddPlaceView placesAddPlaceView, Context context) {
        super(context);
        this.placesAddPlaceView = placesAddPlaceView;
        getResponseHandler();
    }

    @Override
    protected final void onSuccess(int i) {
        // Status 1 counts as success and shows the request's message as is. Any other status is a
        // failure, shown with that message or with "Failed to submit" when the message is null or
        // empty.
        if (i == 1) {
            PlacesAddPlaceView.showSubmitResult(this.placesAddPlaceView, message, true);
        } else if (message == null || message.length() <= 0) {
            PlacesAddPlaceView.showSubmitResult(this.placesAddPlaceView, "Failed to submit", false);
        } else {
            PlacesAddPlaceView.showSubmitResult(this.placesAddPlaceView, message, false);
        }
    }

}

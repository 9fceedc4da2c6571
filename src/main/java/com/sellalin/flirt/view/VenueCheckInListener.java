/*
 * Handles the venue check-in and check-out button. A logged-in user starts a RefreshResultHandler
 * request to the matching endpoint, with its own progress and error texts. A logged-out user is
 * sent to LoginView for a result under CHECK_IN_VIEW.
 */
package com.sellalin.flirt.view;

import android.view.View;


final class VenueCheckInListener implements View.OnClickListener {
    
    /**
     * Both flags are fixed when the listener is built, so a change of login or check-in state
     * needs a new listener.
     */
    private final boolean loggedIn;
    private final boolean checkingOut;
    final PlaceDetailsView placeDetailsView;

    VenueCheckInListener(final PlaceDetailsView placeDetailsView, final boolean loggedIn, final boolean checkingOut) {
        this.placeDetailsView = placeDetailsView;
        this.loggedIn = loggedIn;
        this.checkingOut = checkingOut;
    }

    @Override
    public final void onClick(final View v) {
        if (this.loggedIn) {
            // For a venue id of 42, the suffix is "venue_users/checkin/42", or
            // "venue_users/checkout/42" when checking out.
            final String urlSuffix = this.checkingOut ? "venue_users/checkout/" + this.placeDetailsView.venue.getId() : "venue_users/checkin/" + this.placeDetailsView.venue.getId();
            final int postProgress = this.checkingOut ? R.string.checking_out : R.string.checking_in;
            final int postError = this.checkingOut ? R.string.error_checking_out : R.string.error_checking_in;
            new RefreshResultHandler(this, this.placeDetailsView).setProgressMessage(postProgress).setErrorMessage(postError).setUrl(urlSuffix).start();
        } else {
            this.placeDetailsView.launchViewForResult(LoginView.class, PlaceDetailsView.CHECK_IN_VIEW, null);
        }
    }
}

/*
 * Applies a fetched user listing to the place details screen. It copies the users into the view,
 * sets the loading flag, redraws the list, refreshes the check-in state and shows how many users
 * are loaded.
 */
package com.sellalin.flirt.view;

import android.widget.ArrayAdapter;
import android.widget.TextView;


final class PlaceDetailsUpdateRunnable implements Runnable {

    private PlaceDetailsView placeDetailsView;

    PlaceDetailsUpdateRunnable(final PlaceDetailsView placeDetailsView) {
        this.placeDetailsView = placeDetailsView;
    }

    @Override
    public final void run() {
        this.placeDetailsView.users = this.placeDetailsView.userListing.getUsers();
        // loading is reset to false and set back to true only when both ages are present and the
        // minimum age is above page * 16. For example, on page 2 a minimum age of 40 is above 32,
        // so loading becomes true.
        this.placeDetailsView.loading = false;
        if (this.placeDetailsView.userListing != null && this.placeDetailsView.userListing.getMinAge() != null && this.placeDetailsView.userListing.getMaxAge() != null && this.placeDetailsView.userListing.getMinAge() > this.placeDetailsView.page * 16) {
            this.placeDetailsView.loading = true;
        }
        ((ArrayAdapter) this.placeDetailsView.getListView().getAdapter()).notifyDataSetChanged();
        // The count label below shows the users loaded so far, not the total.
        this.placeDetailsView.refreshCheckInState();
        ((TextView) this.placeDetailsView.findViewById(R.id.venue_checkins_count)).setText(Integer.toString(this.placeDetailsView.users.size()));
    }
}

/*
 * Opens UpdateLocationView from the owning list view for a result under request code 27, with null
 * as the third argument.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class LocationUpdateClickListener implements View.OnClickListener {

    private ExpandingListAdapter owner;

    LocationUpdateClickListener(ExpandingListAdapter expandingListAdapter) {
        this.owner = expandingListAdapter;
    }

    @Override
    public final void onClick(View view) {
        this.owner.listView.launchViewForResult(UpdateLocationView.class, 27, null);
    }

}

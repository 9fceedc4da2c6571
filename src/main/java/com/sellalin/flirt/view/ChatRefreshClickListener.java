/*
 * Forwards any tap to the owning adapter's list view as onDataUpdated; the tapped view is not
 * inspected.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class ChatRefreshClickListener implements View.OnClickListener {

    private ExpandingListAdapter owner;

    ChatRefreshClickListener(ExpandingListAdapter expandingListAdapter) {
        this.owner = expandingListAdapter;
    }

    @Override
    public final void onClick(View view) {
        this.owner.listView.onDataUpdated();
    }

}

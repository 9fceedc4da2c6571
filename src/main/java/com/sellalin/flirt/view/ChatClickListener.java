/*
 * Forwards any tap to the owning adapter's list view as onCleared, without checking which view was
 * tapped.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class ChatClickListener implements View.OnClickListener {

    private ExpandingListAdapter owner;

    ChatClickListener(ExpandingListAdapter expandingListAdapter) {
        this.owner = expandingListAdapter;
    }

    @Override
    public final void onClick(View view) {
        this.owner.listView.onCleared();
    }
}

/*
 * Expands the owning adapter's list view with setExpanded(true) on any tap, the counterpart of
 * DisableFlagClickListener.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class EnableFlagClickListener implements View.OnClickListener {

    private ExpandingListAdapter owner;

    EnableFlagClickListener(ExpandingListAdapter expandingListAdapter) {
        this.owner = expandingListAdapter;
    }

    @Override
    public final void onClick(View v) {
        this.owner.listView.setExpanded(true);
    }

}

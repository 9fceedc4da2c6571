/*
 * Collapses the owning adapter's list view with setExpanded(false) on any tap;
 * EnableFlagClickListener does the same with true.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class DisableFlagClickListener implements View.OnClickListener {

    private ExpandingListAdapter owner;

    DisableFlagClickListener(ExpandingListAdapter expandingListAdapter) {
        this.owner = expandingListAdapter;
    }

    @Override
    public final void onClick(View v) {
        this.owner.listView.setExpanded(false);
    }

}

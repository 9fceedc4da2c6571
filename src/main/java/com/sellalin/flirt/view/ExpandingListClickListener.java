/*
 * Turns a row tap into opening a member profile. The row's Integer tag is one index across the
 * operators followed by the users.
 */
package com.sellalin.flirt.view;

import android.view.View;

import com.sellalin.flirt.model.UserModel;

/**
 * Opens the user of the tapped row. Row tags past the operators
 * index into the users list.
 */
final class ExpandingListClickListener implements View.OnClickListener {

    private ExpandingListAdapter owner;

    ExpandingListClickListener(ExpandingListAdapter expandingListAdapter) {
        this.owner = expandingListAdapter;
    }

    @Override
    public final void onClick(View view) {

        // Each row must carry an Integer tag for this cast and the comparison below.
        Integer side = (Integer) view.getTag();
        Integer intValue;

        // Example: with 3 operators, tag 2 opens operators[2] and tag 5 opens users[2]; both paths
        // pass the list's listSource along.
        if (side >= this.owner.listView.operators.size()) {
            intValue = side - this.owner.listView.operators.size();

            UserModel userModel = (UserModel) ((ExpandingListView) this.owner.listView).users.get(intValue);
            this.owner.listView.openMemberProfile(userModel, this.owner.listView.listSource);
        } else {
            UserModel userModel = (UserModel) this.owner.listView.operators.get(side);
            this.owner.listView.openMemberProfile(userModel, this.owner.listView.listSource);
        }
    }

}

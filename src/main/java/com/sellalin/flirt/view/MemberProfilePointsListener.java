/*
 * On every click, asks the member profile screen to start MyPointsView for a result, passing 37
 * and a Bundle of extras.
 */
package com.sellalin.flirt.view;

import android.os.Bundle;
import android.view.View;

final class MemberProfilePointsListener implements View.OnClickListener {

    private MemberProfileView profileView;

    MemberProfilePointsListener(final MemberProfileView profileView) {
        this.profileView = profileView;
    }

    @Override
    public final void onClick(final View v) {
        // A new Bundle is built on each click, so no extras carry over between clicks.
        final Bundle extras = new Bundle();
        // SUBVIEW is passed as true to MyPointsView, together with the value 37.
        extras.putBoolean("SUBVIEW", true);
        this.profileView.launchViewForResult(MyPointsView.class, 37, extras);
    }
}

/*
 * Click handler on the member profile that opens HostInfoView with no extras, exactly as
 * OpenHostInfoListener does.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class OpenHostInfoFromProfileListener implements View.OnClickListener {

    private MemberProfileView profileView;

    OpenHostInfoFromProfileListener(final MemberProfileView profileView) {
        this.profileView = profileView;
    }

    @Override
    public final void onClick(final View v) {
        this.profileView.launchView(HostInfoView.class, null);
    }
}

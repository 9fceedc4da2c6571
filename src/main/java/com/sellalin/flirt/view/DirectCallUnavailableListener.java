/*
 * Click handler on the member profile whose only action is a long toast saying direct calling is
 * not available in the user's country.
 */
package com.sellalin.flirt.view;

import android.view.View;
import android.widget.Toast;

final class DirectCallUnavailableListener implements View.OnClickListener {

    private MemberProfileView profileView;

    DirectCallUnavailableListener(final MemberProfileView profileView) {
        this.profileView = profileView;
    }

    @Override
    public final void onClick(final View v) {
        // The text is a fixed English literal rather than a string resource.
        Toast.makeText(this.profileView, "Direct calling is not currently available in your country.", Toast.LENGTH_LONG).show();
    }
}

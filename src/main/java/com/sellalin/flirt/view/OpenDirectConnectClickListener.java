package com.sellalin.flirt.view;

import android.view.View;
import android.widget.Toast;

/**
 * Opens DirectConnectView unless the current user already has a flirt number.
 */
final class OpenDirectConnectClickListener implements View.OnClickListener {
    /** Current EarnPointsView where the listener is being used */
    private EarnPointsView earnPointsView;

    /**
     * Creates a new OpenDirectConnectClickListener for the specified view.
     * 
     * @param view Current EarnPointsView where the listener is being used
     */
    OpenDirectConnectClickListener(EarnPointsView view) {
        earnPointsView = view;
    }

    @Override
    public void onClick(View view) {
        // A null or empty number counts as not having one. Then the view opens; otherwise a long
        // toast says a number is already set.
        boolean isDirectConnectEnabled =
                earnPointsView.currentUser.getProfile().getPhoneNumber() != null &&
                earnPointsView.currentUser.getProfile().getPhoneNumber().length() > 0;
        if (isDirectConnectEnabled) {
            Toast.makeText(
                    earnPointsView,
                    earnPointsView.getText(R.string.already_have_a_flirt_no),
                    Toast.LENGTH_LONG).show();
        } else {
            earnPointsView.launchView(DirectConnectView.class, null);
        }
    }
}

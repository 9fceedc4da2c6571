package com.sellalin.flirt.view;

import android.view.View;

/**
 * Opens the profile screen with action 2, which shows its add-video dialog.
 */
final class EarnPointsUploadVideoClickListener implements View.OnClickListener {
    /** Host EarnPointsView */
    private EarnPointsView earnPointsView;

    /**
     * Creates a new EarnPointsUploadVideoClickListener for the specified host
     * view.
     * 
     * @param view
     *            Host EarnPointsView
     */
    EarnPointsUploadVideoClickListener(EarnPointsView view) {
        earnPointsView = view;
    }

    @Override
    public void onClick(View view) {
        // Same call as the other option listeners, differing only in the last argument, 2.
        BaseView.openSectionWithLogin(earnPointsView, 14, 2);
    }
}

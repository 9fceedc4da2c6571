package com.sellalin.flirt.view;

import android.view.View;

/**
 * Opens the profile screen with action 4, which shows its add-photo dialog.
 */
final class EarnPointsUploadPhotoClickListener implements View.OnClickListener {
    /** Host EarnPointsView */
    private EarnPointsView earnPointsView;

    /**
     * Creates a new EarnPointsUploadPhotoClickListener for the specified host view.
     * 
     * @param view Host EarnPointsView
     */
    EarnPointsUploadPhotoClickListener(EarnPointsView view) {
        earnPointsView = view;
    }

    @Override
    public void onClick(View view) {
        // Same call as the other option listeners, differing only in the last argument, 4.
        BaseView.openSectionWithLogin(earnPointsView, 14, 4);
    }
}

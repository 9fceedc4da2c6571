package com.sellalin.flirt.view;

import android.view.View;

/**
 * Listener implementation for opening earn points offer 2.
 */
final class EarnPointsOption2ClickListener implements View.OnClickListener {
    /** Host EarnPointsView */
    private EarnPointsView earnPointsView;

    /**
     * Creates a new EarnPointsOption2ClickListener for the specified host
     * view.
     * 
     * @param view
     *            Host EarnPointsView
     */
    EarnPointsOption2ClickListener(EarnPointsView view) {
        earnPointsView = view;
    }

    @Override
    public void onClick(View view) {
        // Same call as the other option listeners, differing only in the last argument, 2.
        BaseView.openSectionWithLogin(earnPointsView, 14, 2);
    }
}

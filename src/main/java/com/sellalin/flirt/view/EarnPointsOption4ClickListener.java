package com.sellalin.flirt.view;

import android.view.View;

/**
 * Listener implementation for opening earn points offer 4.
 */
final class EarnPointsOption4ClickListener implements View.OnClickListener {
    /** Host EarnPointsView */
    private EarnPointsView earnPointsView;

    /**
     * Creates a new EarnPointsOption4ClickListener for the specified host view.
     * 
     * @param view Host EarnPointsView
     */
    EarnPointsOption4ClickListener(EarnPointsView view) {
        earnPointsView = view;
    }

    @Override
    public void onClick(View view) {
        // Same call as the other option listeners, differing only in the last argument, 4.
        BaseView.openSectionWithLogin(earnPointsView, 14, 4);
    }
}

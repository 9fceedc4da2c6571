package com.sellalin.flirt.view;

import android.view.View;

/**
 * Opens earn points offer 3; it differs from the other option listeners only in the last argument.
 */
final class EarnPointsOption3ClickListener implements View.OnClickListener {
    /** Current EarnPointsView where listener is used */
    private EarnPointsView earnPointsView;

    /**
     * Creates a new EarnPointsOption3ClickListener for the specified view.
     * 
     * @param view Current EarnPointsView where the listener is used
     */
    EarnPointsOption3ClickListener(EarnPointsView view) {
        earnPointsView = view;
    }

    @Override
    public void onClick(View view) {
        BaseView.openSectionWithLogin(earnPointsView, 14, 3);
    }
}

package com.sellalin.flirt.view;

import android.view.View;

/**
 * Opens the profile screen with action 3, which shows its record-audio dialog; it differs
 * from the other option listeners only in the last argument.
 */
final class EarnPointsRecordAudioClickListener implements View.OnClickListener {
    /** Current EarnPointsView where listener is used */
    private EarnPointsView earnPointsView;

    /**
     * Creates a new EarnPointsRecordAudioClickListener for the specified view.
     * 
     * @param view Current EarnPointsView where the listener is used
     */
    EarnPointsRecordAudioClickListener(EarnPointsView view) {
        earnPointsView = view;
    }

    @Override
    public void onClick(View view) {
        BaseView.openSectionWithLogin(earnPointsView, 14, 3);
    }
}

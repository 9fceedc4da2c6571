package com.sellalin.flirt.view;

import android.view.View;

/**
 * Listener implementation for opening the LivePhoneChatView.
 */
final class OpenLivePhoneChatClickListener implements View.OnClickListener {
    /** Current EarnPointsView where the listener is used */
    private EarnPointsView earnPointsView;

    /**
     * Creates a new OpenLivePhoneChatClickListener for the specified view.
     * 
     * @param view Current EarnPointsView where the listener is used
     */
    OpenLivePhoneChatClickListener(EarnPointsView view) {
        earnPointsView = view;
    }

    @Override
    public void onClick(View view) {
        // Opens the live phone chat screen, passing null as the second argument.
        earnPointsView.launchView(LivePhoneChatView.class, null);
    }
}

package com.sellalin.flirt.view;

import android.view.View;

/**
 * Runnable implementation for updating the current Hotlist.
 */
final class UserHotlistRefresher implements Runnable {
    /**
     * Creates a new UserHotlistRefresher for updating the specified
     * Hotlist view.
     * 
     * @param view
     *            Host UserHotlistView to update when run
     */
    UserHotlistRefresher(UserHotlistView view) {
        hotlistView = view;
    }

    @Override
    public void run() {
        // Touches views, so it must run on the UI thread. The source and lists are set before
        // refreshView redraws from them.
        hotlistView.setListSource(hotlistView.hotlist);
        hotlistView.setLists(hotlistView.hotlist.getHotlisted(), hotlistView.hotlist.getHotlist());
        hotlistView.refreshView();

        // The header and graphic appear only once the data is in place. The empty view is attached
        // last, so an empty hotlist shows it.
        hotlistView.findViewById(R.id.title_text).setVisibility(View.VISIBLE);
        hotlistView.findViewById(R.id.text1).setVisibility(View.VISIBLE);
        hotlistView.findViewById(R.id.text2).setVisibility(View.VISIBLE);
        hotlistView.findViewById(R.id.graphic).setVisibility(View.VISIBLE);
        hotlistView.getListView().setEmptyView(hotlistView.findViewById(
                android.R.id.empty));
    }

    /** Host UserHotlistView */
    private UserHotlistView hotlistView;
}

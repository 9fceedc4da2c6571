/*
 * Tells the expanding list view's adapter that its data changed, so the list redraws with current
 * contents.
 */
package com.sellalin.flirt.view;

final class AdapterRefreshRunnable implements Runnable {

	private ExpandingListView expandingListView;

	AdapterRefreshRunnable(ExpandingListView view) {
		this.expandingListView = view;
	}

	@Override
	public final void run() {
		// The cast throws ClassCastException if the list holds any other adapter type.
		ExpandingListAdapter expandingAdapter = (ExpandingListAdapter) expandingListView.getListView().getAdapter();
        expandingAdapter.notifyDataSetChanged();
	}

}

/*
 * Click handler that moves the online list forward one page.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class OnlineCounterClickListener implements View.OnClickListener {

	private OnlineAdapter holder;

	OnlineCounterClickListener(OnlineAdapter holder) {
		this.holder = holder;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// The index is raised before loadOperators runs, so the load requests the next page; for
		// example, 0 becomes 1.
		this.holder.onlineView.pageIndex++;
		this.holder.onlineView.loadOperators();

	}

}

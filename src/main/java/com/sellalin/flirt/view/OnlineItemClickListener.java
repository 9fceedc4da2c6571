package com.sellalin.flirt.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes only the clicked position to OnlineView.openOperatorProfile; the row view and id are
 * ignored.
 */
final class OnlineItemClickListener implements AdapterView.OnItemClickListener {

	private OnlineView onlineView;

	OnlineItemClickListener(OnlineView onlineView) {
		this.onlineView = onlineView;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		onlineView.openOperatorProfile(position);
	}

}

/*
 * List item click handler that passes only the clicked position to BaseListView.logListItemClick.
 * The item view and row id are ignored.
 */
package com.sellalin.flirt.view;

import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {

	private BaseListView listView;

	ListItemClickListener(BaseListView listView) {
		this.listView = listView;
	}

	public void onItemClick(AdapterView adapter, View view, int position,
			long id) {
		this.listView.getListView();
		this.listView.logListItemClick(position);

	}

}

/*
 * Base for list screens whose layout has a ListView with the android list id. Setting an adapter
 * also installs ListItemClickListener, and logListItemClick is an empty hook that subclasses can
 * override.
 */
package com.sellalin.flirt.view;

import android.widget.ListAdapter;
import android.widget.ListView;

public class BaseListView extends BaseView {
	
	public final ListView getListView() {
		return (ListView) findViewById(android.R.id.list);
	}
	
	public final void setListAdapter(ListAdapter adapter) {
		getListView().setAdapter(adapter);
		getListView().setOnItemClickListener(new ListItemClickListener(this));
	}
	
	public void logListItemClick(int position) {
	}
	
	public final void removeDivider() {
		getListView().setDivider(null);
		getListView().setDividerHeight(0);
	}

}

/*
 * Shows the hotlist held in the registry's shared HotlistModel, requested from mypage/hotlist with
 * a HotlistSession parser and redrawn on the UI thread by UserHotlistRefresher once loading ends.
 * Operators and paging are not used here, and onDataUpdated shows an explanatory popup instead of
 * opening another view.
 */
package com.sellalin.flirt.view;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.sellalin.flirt.model.HotlistModel;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.parser.HotlistSession;
import com.sellalin.flirt.parser.ServiceController;

public class UserHotlistView extends ExpandingListView {
	
	/**
	 * The registry's shared model, assigned only when FlirtView.active is true; otherwise it stays
	 * null.
	 */
	HotlistModel hotlist = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (FlirtView.active) {
			findViewById(android.R.id.empty).setVisibility(View.GONE);
			setupSubnav(BaseView.MEMBERS_TABS, 6);
			setTitleStyle(R.string.my_admirers, R.string.my_hotlist, R.drawable.hotlist_title_background);
			useHotlistTheme();
			setActionButtons(-1, -1);
			setHeaderText(getString(R.string.hotlist));
			this.hotlist = ModelRegistry.getInstance().getHotlistModel();
			hideTitle();
			trackPage("/UserHotlistView");
		}
	}
	
	@Override
	protected final void loadData() {
		// Sends the same path on every call; onCleared does nothing, so no further page is ever
		// requested.
		ServiceController.getInstance().requestStatus(this, this, "mypage/hotlist", new HotlistSession());
	}

	@Override
	protected final void onLoaded() {
		runOnUiThread(new UserHotlistRefresher(this));
	}

	@Override
	protected final void onExpandedChanged(boolean expanded) {
		// Operators not used.
	}

	@Override
	protected final void onDataUpdated() {
		PopupDialog.create(this).withMessage(R.string.admirers_description).show();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuItem item;
	    item = menu.add(Menu.NONE, 12, Menu.NONE, getString(R.string.home));
	    item.setIcon(R.drawable.ic_menu_home);
		item = menu.add(Menu.NONE, 1, Menu.NONE, getString(R.string.settings));
		item.setIcon(android.R.drawable.ic_menu_preferences);
	    return true;
	}

	@Override
	protected final void onCleared() {
		// Not needed for this list.
	}
}

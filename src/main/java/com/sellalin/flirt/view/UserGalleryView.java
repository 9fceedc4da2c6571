/*
 * Shows a paged list of members from the users/gallery service, filtered by the gender in settings
 * and, when the profile has coordinates, by location. onCreate sets the gender and a fresh
 * MemberModel only when FlirtView.active is true. loadData builds the request path and passes the
 * shared gallery model to UserListParser, and onLoaded redraws on the UI thread. The first
 * expansion also fetches operators into the same model, and onCleared advances the page and loads
 * again.
 */
package com.sellalin.flirt.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.sellalin.flirt.model.MemberModel;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.parser.ServiceController;
import com.sellalin.flirt.parser.UserListParser;

public class UserGalleryView extends ExpandingListView {
	/**
	 * UserListParser fills this model for member pages and for operators alike; it is replaced by
	 * an empty one when the gender changes.
	 */
	MemberModel gallery = null;
	/**
	 * Set after the first operators request so later expansions do not fetch them again; nothing
	 * here resets it.
	 */
	private boolean operatorsLoaded = false;
	/**
	 * One-based page number sent as the page parameter; onCleared raises it and a gender change
	 * resets it to 1.
	 */
	private int page = 1;
	/**
	 * Gender captured in onCreate and compared against settings when request 19 returns.
	 */
	private String gender;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (FlirtView.active) {
			findViewById(R.id.empty_text).setVisibility(View.VISIBLE);
			findViewById(android.R.id.empty).setVisibility(View.GONE);
			setupSubnav(BaseView.MEMBERS_TABS, 2);
			setTitleStyle(R.string.online_flirt_hosts, R.string.members_near_me, R.drawable.host_title_background);
			setActionButtons(R.drawable.icon_photo, R.drawable.icon_gpslocate);
			setHeaderText(getString(R.string.members));
			this.gallery = new MemberModel();
			this.gender = ModelRegistry.getInstance().getSettingsModel().getGender();
			enableTint();
			trackPage("/UserGalleryView");
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	protected final void onHookB() {
		openSectionWithLogin(this, 14, 4);
	}
	
	@Override
	protected final void onHookC() {
		launchViewForResult(UpdateLocationView.class, 27, null);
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch (requestCode) {
		case 19:
			// Reload the gallery when the gender setting changed.
			if (resultCode == RESULT_CANCELED &&
					!this.gender.equalsIgnoreCase(ModelRegistry.getInstance().getSettingsModel().getGender())) {
				this.gender = ModelRegistry.getInstance().getSettingsModel().getGender();
				// Restarting at page 1 with an empty model drops members loaded under the old
				// gender.
				this.page = 1;
				this.gallery = new MemberModel();
				showProgressOnUiThread();
				loadData();
			}
		}
	}

	@Override
	protected final void loadData() {
		// Example: coordinates 51.5 and -0.1, gender male and page 2 give
		// users/gallery?y=51.5&x=-0.1&g=m&page=2; without coordinates the path is
		// users/gallery?g=m&page=2.
		StringBuffer buffer = new StringBuffer();
		buffer.append("users/gallery");
		final String latitude = ModelRegistry.getInstance().getLoginModel().getProfile().getLatitude();
		final String longitude = ModelRegistry.getInstance().getLoginModel().getProfile().getLongitude();
		
		// Use actual location if we have it.
		if (latitude != null && longitude != null) {
			buffer.append("?y=").append(latitude);
			buffer.append("&x=").append(longitude);
		}
		
		// Start the query string here when no location was added.
		buffer.append(buffer.indexOf("?") < 0 ? '?' : '&');
		// Any value other than male, ignoring case, sends g=f.
		buffer.append(this.gender.equalsIgnoreCase("male") ? "g=m" : "g=f");
		buffer.append("&page=").append(this.page);
		ServiceController.getInstance().requestStatus(this, this, buffer.toString(), new UserListParser(gallery));
	}

	@Override
	protected final void onLoaded() {
		runOnUiThread(new UserGalleryRefresher(this));
	}
	
	@Override
	protected final void onExpandedChanged(boolean expanded) {
		if (expanded && !this.operatorsLoaded) {
			ServiceController.getInstance().requestStatus(
					this, this, "users/gallery/operators", new UserListParser(gallery));
			this.operatorsLoaded = true;
		}
		if (expanded) {
			trackPage("/UserGalleryView_Operators");
		}
	}
	
	@Override
	protected final void onDataUpdated() {
		launchView(HostInfoView.class, null);
	}

	@Override
	protected final void onCleared() {
		// The page is raised before loading so the request asks for the next page.
		this.page++;
		updateLoadMore();
		showProgressOnUiThread();
		loadData();
	}
	
	final void updateLoadMore() {
		setHasMore(false);
		final MemberModel mm = gallery;
		// More is offered only while the getMinAge value exceeds the number of users loaded, e.g.
		// 50 against 20 users; a null value leaves it off.
		if (mm != null && mm.getMinAge() != null &&
				gallery.getMinAge().intValue() > gallery.getUsers().size()) {
			setHasMore(true);
		}		
	}
	
	@Override
	public final void onText(String text) {
		super.onText(text);
		
		runOnUiThread(new UserGalleryEmptyViewRunnable(this));
	}
}

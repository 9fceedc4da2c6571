/*
 * Shows the account number and PIN from the login model's profile, in bold, on the account subnav
 * tab, and records a page view. The options menu adds items under numeric ids. The hooks map a
 * sign-out confirmation to signOut, hook B to finish and hook C to navigateHome.
 */
package com.sellalin.flirt.view;

import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.UserModel;

public class AccountNoView extends BaseView {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Returning here skips all layout and page tracking.
		if (returnToFlirtIfNeeded()) {
			return;
		}
		
		requestNoTitle();
		
		setContentView(R.layout.account_no);
		this.setActionButtons(-1, -1);
		
		// 11 is the account number tab of the account subnav.
		BaseView.populateSubnav(this, BaseView.ACCOUNT_TABS, 11);
		
		TextView accountText = (TextView) findViewById(R.id.account_no_text);
		TextView pinText = (TextView) findViewById(R.id.pin_text);
		// getProfile is used without a null check, so a profile must be loaded before this screen
		// opens.
		UserModel userModel = ModelRegistry.getInstance().getLoginModel().getProfile();
		accountText.setText(Html.fromHtml(getString(R.string.account_no) + "<b> " + userModel.getAccountNumber() + "</b>"));
		pinText.setText(Html.fromHtml(getString(R.string.pin) + "<b> " + userModel.getPin() + "</b>"));
		
		trackPage("/AccountNoView");
	}
	
	@Override
	protected final void onHookBi(int selection) {
	
		// 1 is the sign-out confirmation (menu item 11)
		if (selection == 1)	signOut();
		
	}
	
	@Override
	protected final void onHookB(){
		// Closes this screen, which returns to whatever activity started it.
		finish();
	}
	
	@Override
	protected final void onHookC(){
		navigateHome();
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Ids: 12 home, 3 share, 2 info, 1 settings, 11 logout, 13 delete account. Returning true
		// lets the menu be shown.
		int base = Menu.NONE;
		
		MenuItem home = menu.add(base, 12, 0, getString(R.string.home));
		home.setIcon(R.drawable.ic_menu_home);
		
		MenuItem item = menu.add(base, 3, 0, getString(R.string.share_lw));
		item.setIcon(R.drawable.icon_menu_share);
		
		MenuItem about = menu.add(base, 2, 0, getString(R.string.info));
		about.setIcon(android.R.drawable.ic_menu_info_details);
		
		MenuItem settings = menu.add(base, 1, 0, getString(R.string.settings));
		settings.setIcon(android.R.drawable.ic_menu_preferences);
		MenuItem exit = menu.add(base, 11, 0, getString(R.string.logout));
		exit.setIcon(R.drawable.icon_menu_logout);
		MenuItem delaccount = menu.add(base, 13, 0, getString(R.string.delete_account));
		delaccount.setIcon(R.drawable.icon_menu_delete_acc);
		return true;
	}

}

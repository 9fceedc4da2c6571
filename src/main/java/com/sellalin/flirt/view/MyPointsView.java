/*
 * Points screen with buy-points and earn-points buttons under the points sub-navigation. onCreate
 * shows a progress indicator and asks the service controller for "mypage/config". The onText
 * callback dismisses the indicator and posts MyPointsUpdateRunnable to the UI thread.
 */
package com.sellalin.flirt.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.parser.MemberConfigParser;
import com.sellalin.flirt.parser.ServiceController;

public class MyPointsView extends BaseView {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (returnToFlirtIfNeeded()) {
			return;
		}
		
        Bundle extras = getIntent().getExtras();
        // With no extras or no SUBVIEW key this is false, and the value is passed on to the
        // registry.
        boolean isSubview = extras != null ? extras.getBoolean("SUBVIEW") : false;
        ModelRegistry.getInstance().setReady(isSubview);
		
        requestNoTitle();
	
		setContentView(R.layout.my_points);
		
		setupSubnav(BaseView.POINTS_TABS, 19);
		setActionButtons(-1, -1);
				
		Button b = (Button)findViewById(R.id.buy_points_button);
		b.setOnClickListener(new BuyPointsButtonListener(this));
		
		b = (Button)findViewById(R.id.earn_points_button);
		b.setOnClickListener(new EarnPointsButtonListener(this));
		
		showProgressOnUiThread();
        
		ServiceController.getInstance().requestStatus(this, this, "mypage/config", new MemberConfigParser());
		
		trackPage("/MyPointsView");
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Only request 39 with RESULT_OK is handled. A DESIRED_VIEW above 0 opens that section
		// through the login check; 0, which getInt also returns when the key is missing, does
		// nothing.
		if (requestCode == 39 && resultCode == Activity.RESULT_OK) {
        	
        	Bundle extras = data.getExtras();
        	int view = extras.getInt("DESIRED_VIEW");
        	
        	if (view > 0) {
            	BaseView.openSectionWithLogin(this, 14, view);
        	}
        	
        	return;
        }
	}
	
	@Override
	public final void onText(String m) {
		dismissProgress();
		runOnUiThread(new MyPointsUpdateRunnable(this));
	}

	
}

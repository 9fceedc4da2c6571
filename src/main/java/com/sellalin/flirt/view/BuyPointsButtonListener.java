/*
 * Click handler for the buy-points button that opens section 38 through the owning points view.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class BuyPointsButtonListener implements View.OnClickListener {
   
	BuyPointsButtonListener (MyPointsView view) {
		
		this.pointsView = view;
		
	}
	
	@Override
	public final void onClick (View v) {
		
		this.pointsView.openSectionById(38);
			
	}
	
	private MyPointsView pointsView;
	
}

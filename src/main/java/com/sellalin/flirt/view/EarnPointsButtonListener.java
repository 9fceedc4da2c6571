package com.sellalin.flirt.view;

import android.view.View;

/**
 * Click handler for the earn-points button that opens section 39 through the owning points view.
 */
final class EarnPointsButtonListener implements View.OnClickListener {
   
	EarnPointsButtonListener (MyPointsView view) {
		
		this.pointsView = view;
		
	}
	
	@Override
	public final void onClick (View v) {
		
		this.pointsView.openSectionById(39);
			
	}
	
	private MyPointsView pointsView;
	
}

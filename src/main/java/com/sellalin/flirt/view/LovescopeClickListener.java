/*
 * Click handler that opens section 32 through BaseView's static openSectionById, passing the
 * lovescope view first.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class LovescopeClickListener implements View.OnClickListener {

	LovescopeClickListener(LovescopeView view) {
		this.lovescopeView = view;
	}
	
	@Override
	public final void onClick(View v) {
		 BaseView.openSectionById(this.lovescopeView, 32);
	}
	
	private LovescopeView lovescopeView;
	
}

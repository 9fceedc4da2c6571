/*
 * Click handler on the call charges screen that opens HelpView through launchView with a null
 * second argument and ignores the clicked view.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class HelpClickListener implements View.OnClickListener {

	private CallChargesView view;

	HelpClickListener(CallChargesView view) {
		this.view = view;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		this.view.launchView(HelpView.class, null);

	}

}

/*
 * Click handler on the call charges screen that opens InfoView through launchView with a null
 * second argument and ignores the clicked view.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class InfoClickListener implements View.OnClickListener {
	private CallChargesView view;

	InfoClickListener(CallChargesView view) {
		this.view = view;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		this.view.launchView(InfoView.class, null);

	}

}

/*
 * Click listener that ignores which view was clicked and always calls onHookC on the BaseView it
 * was built with.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class BaseViewSecondClickListener implements View.OnClickListener {

	private BaseView view;

	// constructor
	BaseViewSecondClickListener(BaseView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// Any click triggers onHookC.
		this.view.onHookC();
	}

}

/*
 * Click listener that ignores which view was clicked and always calls onHookB on the BaseView it
 * was built with.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class BaseViewFirstClickListener implements View.OnClickListener {

	private BaseView view;

	// constructor
	BaseViewFirstClickListener(BaseView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// Any click triggers onHookB.
		this.view.onHookB();
	}

}

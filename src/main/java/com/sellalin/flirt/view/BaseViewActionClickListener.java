package com.sellalin.flirt.view;

import android.view.View;

final class BaseViewActionClickListener implements View.OnClickListener {

	private BaseView view;

	// constructor
	BaseViewActionClickListener(BaseView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// Any click triggers onHomeSelected; the clicked view is ignored.
		this.view.onHomeSelected();
	}

}

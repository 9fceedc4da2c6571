package com.sellalin.flirt.view;

import android.view.View;

final class HeaderLogoClickListener implements View.OnClickListener {

	private BaseView view;

	// constructor
	HeaderLogoClickListener(BaseView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// Any click triggers onHomeSelected; the clicked view is ignored.
		this.view.onHomeSelected();
	}

}

package com.sellalin.flirt.view;

import android.app.Activity;
import android.view.View;

final class ViewIdClickListener implements View.OnClickListener {

	private final Activity activity;

	// constructor
	ViewIdClickListener(Activity activity) {
		this.activity = activity;
	}

	public final void onClick(final View view) {
		// The clicked view's id selects what BaseView.onSubnavClicked does.
		BaseView.onSubnavClicked(this.activity, view.getId());
	}

}

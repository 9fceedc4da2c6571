/*
 * Click handler that forwards the clicked view's tag, as an int, to BaseView.onSubnavClicked.
 */
package com.sellalin.flirt.view;

import android.app.Activity;
import android.view.View;

final class TaggedButtonClickListener implements View.OnClickListener {

	private final Activity activity;

	// constructor
	TaggedButtonClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A null tag fails at intValue, and a tag that isn't an Integer fails at the cast.
		Integer tag = (Integer) v.getTag();

		BaseView.onSubnavClicked(this.activity, tag.intValue());
	}

}

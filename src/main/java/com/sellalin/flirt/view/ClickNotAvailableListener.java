/*
 * Any click shows a long toast saying the feature is not available, with the online view as
 * context; the clicked view is ignored.
 */
package com.sellalin.flirt.view;

import android.view.View;
import android.widget.Toast;

final class ClickNotAvailableListener implements View.OnClickListener {

	private OnlineView onlineView;

	ClickNotAvailableListener(OnlineView onlineView) {
		this.onlineView = onlineView;
	}

	@Override
	public final void onClick(View v) {
    	Toast.makeText(this.onlineView, R.string.sorry_not_available, Toast.LENGTH_LONG).show();
	}

}

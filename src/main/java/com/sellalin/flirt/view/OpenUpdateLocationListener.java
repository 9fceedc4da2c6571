/*
 * On click, opens UpdateLocationView for a result from the adapter's userProfileView, using
 * request code 27 and no extras.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class OpenUpdateLocationListener implements View.OnClickListener {

	private UserProfileAdapter owner;

	OpenUpdateLocationListener(final UserProfileAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
		this.owner.userProfileView.launchViewForResult(UpdateLocationView.class, 27, null);
	}
}

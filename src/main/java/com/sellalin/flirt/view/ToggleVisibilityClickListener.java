/*
 * Calls toggleHotlist with the inverse of the flag fixed at construction: true gives
 * toggleHotlist(false), false gives toggleHotlist(true).
 */
package com.sellalin.flirt.view;

import android.view.View;

final class ToggleVisibilityClickListener implements View.OnClickListener {

	private final boolean enabled;
	private MemberProfileView profileView;

	ToggleVisibilityClickListener(MemberProfileView profileView, boolean enabled) {
		this.profileView = profileView;
		this.enabled = enabled;
	}

	@Override
	public final void onClick(View v) {
		if (this.enabled) {
            profileView.toggleHotlist(false);
		} else {
			profileView.toggleHotlist(true);
		}
	}

}

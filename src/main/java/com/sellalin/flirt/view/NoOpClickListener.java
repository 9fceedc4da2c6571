/*
 * A click handler whose onClick does nothing. The adapter reference it stores is never read.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {

	private UserProfileAdapter owner;

	NoOpClickListener(final UserProfileAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
	}
}

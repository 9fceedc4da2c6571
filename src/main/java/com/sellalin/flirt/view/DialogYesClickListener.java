/*
 * Confirmation button handler: any click removes the profiled member from the hotlist through
 * MemberProfileView.removeFromHotlist, whichever button index arrives.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;

final class DialogYesClickListener implements DialogInterface.OnClickListener {

	private MemberProfileView profileView;

	DialogYesClickListener(MemberProfileView profileView) {
        this.profileView = profileView;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        MemberProfileView.removeFromHotlist(this.profileView);
	}

}

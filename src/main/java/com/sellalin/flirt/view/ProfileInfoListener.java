/*
 * Info listener that handles no info events: returning false tells MediaPlayer none was handled.
 */
package com.sellalin.flirt.view;

import android.media.MediaPlayer;

final class ProfileInfoListener implements MediaPlayer.OnInfoListener {

	private MemberProfileView profileView;

	ProfileInfoListener(MemberProfileView profileView) {
		this.profileView = profileView;
	}

	@Override
	public final boolean onInfo(MediaPlayer mp, int what, int extra) {
		return false;
	}

}

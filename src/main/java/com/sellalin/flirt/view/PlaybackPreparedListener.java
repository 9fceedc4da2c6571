/*
 * Starts audio once the player is prepared, but only if the profile's playing flag is still set;
 * otherwise the prepared player is left unstarted.
 */
package com.sellalin.flirt.view;

import android.media.MediaPlayer;

final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {

	private MemberProfileView profileView;

	PlaybackPreparedListener(MemberProfileView profileView) {
		this.profileView = profileView;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		if (profileView.audioPlaying) {
            mp.setLooping(false);
            mp.start();
            // show(0) keeps the controller visible until it is hidden explicitly.
            profileView.mediaController.show(0);
		}
	}

}

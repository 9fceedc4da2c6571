/*
 * When a member's audio clip finishes, restores the profile's listen button, hides its media
 * controller, clears the playing state and resets the player.
 */
package com.sellalin.flirt.view;

import android.media.MediaPlayer;
import android.widget.Button;

final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {

	private MemberProfileView profileView;

	AudioCompletionListener(MemberProfileView profileView) {
		this.profileView = profileView;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
        Button listenButton = (Button) profileView.findViewById(R.id.listen_audio_button);
        listenButton.setBackgroundResource(R.drawable.btn_background);
        listenButton.setText(R.string.listen);
        profileView.mediaController.hide();
        MemberProfileView.clearAudioPlaying(profileView);
        // reset returns the player to its idle state, so a new data source must be set before it
        // can play again.
        mp.reset();
	}
 
}

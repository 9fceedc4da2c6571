/*
 * On a playback error, returns the profile view to its stopped state just as the completion
 * listener does: listen button restored, controller hidden, playing flag cleared, player reset. It
 * then shows a "Failed to play" toast.
 */
package com.sellalin.flirt.view;

import android.media.MediaPlayer;
import android.widget.Button;
import android.widget.Toast;

final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {

	private MemberProfileView profileView;

	PlaybackErrorListener(MemberProfileView profileView) {
		this.profileView = profileView;
	}

	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {
        Button listenButton = (Button) profileView.findViewById(R.id.listen_audio_button);
        listenButton.setBackgroundResource(R.drawable.btn_background);
        listenButton.setText(R.string.listen);
        profileView.mediaController.hide();
        MemberProfileView.clearAudioPlaying(profileView);
        mp.reset();

        Toast.makeText(profileView, "Failed to play", Toast.LENGTH_LONG).show();
		// Returning true marks the error as handled, so MediaPlayer does not also call the
		// completion listener.
		return true;
	}

}

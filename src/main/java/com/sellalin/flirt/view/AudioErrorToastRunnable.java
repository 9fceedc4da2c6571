/*
 * Shows a short toast with the localized audio-playback error message, using the profile view as
 * context; as a Runnable it can be posted to the UI thread.
 */
package com.sellalin.flirt.view;

import android.widget.Toast;

final class AudioErrorToastRunnable implements Runnable {

	private MemberProfileView profileView;

	AudioErrorToastRunnable(MemberProfileView profileView) {
        this.profileView = profileView;
	}

	@Override
	public final void run() {
        final String message = profileView.getResources().getString(R.string.error_playing_audio);
        Toast.makeText(profileView, message, Toast.LENGTH_SHORT).show();
	}

}

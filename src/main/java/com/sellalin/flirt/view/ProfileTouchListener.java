/*
 * Touch handler that toggles the media controller on a finger-down while audio is actually
 * playing, and reports the touch as handled only then, so other touches pass on to the view.
 */
package com.sellalin.flirt.view;

import android.view.MotionEvent;
import android.view.View;

final class ProfileTouchListener implements View.OnTouchListener {

	private MemberProfileView profileView;

	ProfileTouchListener(MemberProfileView profileView) {
		this.profileView = profileView;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		boolean handled = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // All four checks are needed: the flag is already set while the player is still
            // preparing, and isPlaying is only called once the player and controller exist.
            if (profileView.audioPlaying &&
            	profileView.mediaController != null &&
            	profileView.mediaPlayer != null &&
            	profileView.mediaPlayer.isPlaying()) {
            	if (profileView.mediaController.isShowing()) {
                    profileView.mediaController.hide();
            	} else {
                    profileView.mediaController.show(0);
            	}
            	handled = true;
            }
        }
        return handled;
	}

}

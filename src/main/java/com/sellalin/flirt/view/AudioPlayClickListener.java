/*
 * Handles a tap on a user row's audio icon. It builds the audio address from one of two base
 * strings on the owning view's source plus the user's audio label. It then stops the current
 * playback or queues the file through FileCache. The state it uses lives on owner.userVoiceView:
 * playingIcon holds the icon of the row that is playing, playingPosition holds the row last
 * tapped, and player and controller are stopped and hidden when that same icon is tapped again.
 */
package com.sellalin.flirt.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.sellalin.common.cache.FileCache;
import com.sellalin.flirt.model.UserModel;

/**
 * Toggles playback for one row. The activity tracks a single playingIcon, so only one row can
 * play at a time.
 */
final class AudioPlayClickListener implements View.OnClickListener {

	AudioPlayClickListener(UserVoiceAdapter owner,
		final UserModel user, final int position) {
		this.owner = owner;
		this.user = user;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
	    
	    String audioUrl = "";
		if (this.user.isOperator()) {
			// Operators' audio comes from a different media base URL. The file name is appended
			// to it unchanged.
			audioUrl = this.owner.userVoiceView.source.getLanguage();
		} else {
			audioUrl = this.owner.userVoiceView.source.getCountry();
		}
		// The label is appended to whichever base the operator check picked.
		audioUrl = audioUrl + this.user.getAudioModel().getLabel();

		// This is set before the checks, so it changes even when the tap is refused with "Audio
		// already playing".
		owner.userVoiceView.playingPosition = this.position;
		
        ImageView theImageView = (ImageView)v;
		
		Activity parent = owner.userVoiceView;

	    // A new playback may start only when nothing is playing. A tap on the playing icon itself
	    // stops it, and a tap on any other row only shows a toast.
	    if (owner.userVoiceView.playingIcon == null || owner.userVoiceView.playingIcon == theImageView) {
	    	if (owner.userVoiceView.playingIcon == theImageView) {
	    		// Stop playback
		    	this.owner.userVoiceView.player.stop();
		    	this.owner.userVoiceView.player.reset();
	    		owner.userVoiceView.playingIcon.setImageResource(R.drawable.audio_btn);
	    		owner.userVoiceView.playingIcon = null;
	    		owner.userVoiceView.controller.hide();
	    	} else {
	    		try {
	    			// The icon is recorded before the file is queued, so a second tap on it takes
	    			// the stop branch.
	    			owner.userVoiceView.playingIcon = (ImageView) v;
	    			owner.userVoiceView.playingIcon.setImageResource(R.drawable.audio_stop_btn);
	    			FileCache.getInstance().enqueue(audioUrl, owner.userVoiceView, true);
	    		} catch (Exception e) {
	    			// On any exception the icon and playingIcon are reset, so another row can be
	    			// tapped.
	    			theImageView.setImageResource(R.drawable.audio_btn);
	    			owner.userVoiceView.playingIcon = null;
	    			Toast.makeText(parent, "Unable to play audio", Toast.LENGTH_SHORT).show();
	    		}
    		}
    	} else {
    		Toast.makeText(parent, "Audio already playing", Toast.LENGTH_SHORT).show();
    	}
	}

	private final UserModel user;
	private final int position;
	private UserVoiceAdapter owner;
	
}

/*
 * On click, opens LivePhoneChatView from the member profile with an extras bundle whose
 * VOICE_MESSAGE_EXCHANGE flag is set to true.
 */
package com.sellalin.flirt.view;

import android.os.Bundle;
import android.view.View;

final class VoiceExchangeListener implements View.OnClickListener {

	private MemberProfileView profileView;
	
	VoiceExchangeListener(final MemberProfileView profileView) {
		this.profileView = profileView;
	}

	@Override
	public final void onClick(final View v) {
		final Bundle extras = new Bundle();
		extras.putBoolean("VOICE_MESSAGE_EXCHANGE", true);
		this.profileView.launchView(LivePhoneChatView.class, extras);
	}
}

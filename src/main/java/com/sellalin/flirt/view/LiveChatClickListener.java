/*
 * On click, asks LivePhoneChatView to dial the service with the text fixed at construction and a
 * null second argument.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class LiveChatClickListener implements View.OnClickListener {
	private final String text;
	private LivePhoneChatView chatView;

	LiveChatClickListener(LivePhoneChatView view, String text) {
		this.chatView = view;
		this.text = text;
	}

	@Override
	public void onClick(View v) {
		this.chatView.dialService(text, null);
	}
}

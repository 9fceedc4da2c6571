package com.sellalin.flirt.view;

import android.view.View;

/**
 * Sends the message through MessageView's static helper on any click.
 */
final class MessageOptionsClickListener implements View.OnClickListener {

	private MessageView messageView;

	MessageOptionsClickListener(MessageView messageView) {
		this.messageView = messageView;
	}

	@Override
	public final void onClick(View v) {
		MessageView.sendMessage(messageView);
	}

}

package com.sellalin.flirt.view;

import android.view.View;

/**
 * Opens the message options through MessageView's static helper on any click.
 */
final class MessageOptionsClickListener implements View.OnClickListener {

	private MessageView messageView;

	MessageOptionsClickListener(MessageView messageView) {
		this.messageView = messageView;
	}

	@Override
	public final void onClick(View v) {
		MessageView.showMessageOptions(messageView);
	}

}

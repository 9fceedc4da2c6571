/*
 * Attach button in the message view: opens the gift view for the thread's participant, passing the
 * message data along; a thread with no participant ignores the click.
 */
package com.sellalin.flirt.view;

import android.view.View;

import com.sellalin.flirt.model.UserModel;

final class MessageAttachClickListener implements View.OnClickListener {

	private MessageView messageView;

	MessageAttachClickListener(MessageView messageView) {
		this.messageView = messageView;
	}

	@Override
	public final void onClick(View v) {
        UserModel participant = this.messageView.messageThread.getParticipant();
		if (participant != null) {
			MessageView.showGiftView(this.messageView, participant, this.messageView.messageData);
		}
	}
}

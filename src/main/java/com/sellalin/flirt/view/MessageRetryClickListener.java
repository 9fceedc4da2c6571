/*
 * Opens the gift view for the thread's participant with the message data, as the attach listener
 * does; a thread without a participant ignores the click. The participant is read twice, once for
 * the check and once for the call.
 */
package com.sellalin.flirt.view;

import android.view.View;

import com.sellalin.flirt.model.UserModel;

final class MessageRetryClickListener implements View.OnClickListener {

	private MessageView messageView;

	MessageRetryClickListener(MessageView messageView) {
		this.messageView = messageView;
	}

	@Override
	public final void onClick(View v) {
        UserModel user = this.messageView.messageThread.getParticipant();
        if (user != null) {
	        MessageView.showGiftView(this.messageView, this.messageView.messageThread.getParticipant(), this.messageView.messageData);
        }
	}
}

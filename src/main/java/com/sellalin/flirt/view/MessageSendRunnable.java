package com.sellalin.flirt.view;

import com.sellalin.flirt.model.MessageModel;

import java.util.Date;

final class MessageSendRunnable implements Runnable {

	MessageSendRunnable(SendMessageTask owner, final int transactionResultCode, final String message) {
		this.owner = owner;
		this.action = transactionResultCode;
		this.text = message;
	}
	
	@Override
	public final void run() {
		// Only action 1 updates the list. Any other value shows owner.message as the send error.
		if (action == 1) {
			boolean reload = true;
			if (owner.messageView.giftId != 0 || owner.messageView.videoPath != null ||
				owner.messageView.audioPath != null || owner.messageView.photoPath != null) {
				/*
				 * Need to go to the server to reload for this type of message.
				 */
			} else {
				/*
				 * Add the message to the list
				 */
				MessageModel outgoingMessage = new MessageModel();
				outgoingMessage.setSender(this.text);
				outgoingMessage.setSentAt(new Date());
				outgoingMessage.setSubject("outbox");
				// Plain text is shown at once as a local "outbox" entry at index 0. The reversed
				// adapter shows it in the last row.
				owner.messageView.messages.add(0, outgoingMessage);
				reload = false;
			}
			
			// The reload decision is made before the attachment reset below and kept in a local.
			MessageView.reloadConfig(owner.messageView);
			owner.messageView.refreshViews();
			
			MessageView.resetEditor(owner.messageView);
			owner.messageView.updateAttachmentViews();
				
			if (reload) {
				owner.messageView.loadThread();
			}
		} else {
		    owner.messageView.showSendError(owner.message);
		}
	}
	
	private SendMessageTask owner;
	private final int action;
	private final String text;
	
}

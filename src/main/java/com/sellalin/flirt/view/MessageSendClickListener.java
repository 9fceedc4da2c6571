package com.sellalin.flirt.view;

import android.view.View;
import android.widget.EditText;

/**
 * One button with two jobs: any non-empty text, even only spaces, sends, while an empty field
 * deletes the first message of the thread.
 */
final class MessageSendClickListener implements View.OnClickListener {

	private final EditText text;
	private MessageView messageView;

	MessageSendClickListener(MessageView messageView, EditText text) {
		this.messageView = messageView;
		this.text = text;
	}

	@Override
	public final void onClick(View v) {
		// Send when text was entered, otherwise delete
	    if (this.text.getText().toString().length() > 0) {
	    	MessageView.sendMessage(messageView);
		} else {
			MessageView.deleteThread(messageView);
		}
	}

}

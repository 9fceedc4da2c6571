/*
 * Any click opens the message view's managed dialog with id 0 through Activity.showDialog.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class MessageAudioButtonListener implements View.OnClickListener {

	private MessageView messageView;

	MessageAudioButtonListener(MessageView messageView) {
		this.messageView = messageView;
	}

	@Override
	public final void onClick(View v) {
		this.messageView.showDialog(0);
	}

}

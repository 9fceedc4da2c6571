/*
 * Any click opens the message view's managed dialog with id 1 through Activity.showDialog.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class MessageVideoButtonListener implements View.OnClickListener {

	private MessageView messageView;

	MessageVideoButtonListener(MessageView messageView) {
		this.messageView = messageView;
	}

	@Override
	public final void onClick(View v) {
		this.messageView.showDialog(1);
	}

}

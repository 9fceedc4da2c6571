/*
 * Long-click handler that does nothing and returns false, so the event is not consumed.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class ChatLongClickListener implements View.OnLongClickListener {

	private ChatView view;

	// constructor
	ChatLongClickListener(ChatView view) {
		this.view = view;
	}

	@Override
	public boolean onLongClick(View v) {

		return false;
	}

}

/*
 * Builds the long-press menu for a conversation row in the chat list, with view and delete entries
 * only for threads that have a participant.
 */
package com.sellalin.flirt.view;

import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

import com.sellalin.flirt.model.ThreadModel;

final class ConversationContextMenuListener implements
		View.OnCreateContextMenuListener {

	private ChatView view;

	// constructor
	ConversationContextMenuListener(ChatView view) {
		this.view = view;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnCreateContextMenuListener#onCreateContextMenu(
	 * android.view.ContextMenu, android.view.View,
	 * android.view.ContextMenu.ContextMenuInfo)
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {

		// The cast assumes the menu was opened from an AdapterView, and info.position indexes
		// view.threads.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;

		if (((ThreadModel) this.view.threads.get(info.position)).getParticipant() != null) {
			// Item id 0 is view and 1 is delete. A thread without a participant gets no items and
			// no header.
			menu.add(0, 0, 0, R.string.view_conversation);
			menu.add(0, 1, 0, R.string.delete_conversation);
			menu.setHeaderTitle(((ThreadModel) this.view.threads.get(info.position))
					.getParticipant().getProfileName());
		}

	}

}

/*
 * Runnable that replaces the chat view's threads with the latest list from messagesModel.
 */
package com.sellalin.flirt.view;

import android.widget.ArrayAdapter;

final class LoadConversationsRunnable implements Runnable {

	private ChatView view;

	// constructor
	LoadConversationsRunnable(ChatView view) {
		this.view = view;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		this.view.threads = this.view.messagesModel.getThreads();

		// A non-empty list refreshes the adapter. An empty one instead sets the android.R.id.empty
		// view, so the list shows its placeholder.
		if (this.view.threads.size() > 0) {
			((ArrayAdapter) this.view.getListView().getAdapter())
					.notifyDataSetChanged();
		} else {
			this.view.getListView().setEmptyView(
					this.view.findViewById(android.R.id.empty));
		}
	}

}

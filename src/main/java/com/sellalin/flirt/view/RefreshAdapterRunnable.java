/*
 * Runnable that tells the chat list's adapter its data changed. The adapter must be an
 * ArrayAdapter, or the cast throws.
 */
package com.sellalin.flirt.view;

import android.widget.ArrayAdapter;

final class RefreshAdapterRunnable implements java.lang.Runnable {

	private ChatView view;

	// constructor
	RefreshAdapterRunnable(ChatView view) {
		this.view = view;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {

		((ArrayAdapter) this.view.getListView().getAdapter())
				.notifyDataSetChanged();
	}

}

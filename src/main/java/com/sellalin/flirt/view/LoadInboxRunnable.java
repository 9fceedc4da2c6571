/*
 * Runnable that asks the ServiceController singleton for "mypage/messaging/inbox", passing the
 * chat view in both leading arguments and a new ThreadsParser on each run.
 */
package com.sellalin.flirt.view;

import com.sellalin.flirt.parser.ServiceController;
import com.sellalin.flirt.parser.ThreadsParser;

final class LoadInboxRunnable implements Runnable {

	private ChatView view;

	// constructor
	LoadInboxRunnable(ChatView view) {
		this.view = view;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		ServiceController.getInstance().requestStatus(this.view, this.view,
				"mypage/messaging/inbox", new ThreadsParser());

	}
}

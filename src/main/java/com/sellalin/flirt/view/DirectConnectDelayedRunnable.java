package com.sellalin.flirt.view;

import android.os.Handler;

/**
 * Schedules a DirectConnectRefreshTask ten seconds later on a Handler bound to the calling
 * thread's Looper, so run() must be called on a thread that has one.
 */
final class DirectConnectDelayedRunnable implements Runnable {

	DirectConnectDelayedRunnable(DirectConnectView directConnectView) {
		this.directConnectView = directConnectView;
	}
	
	@Override
	public final void run() {
		new Handler().postDelayed(new DirectConnectRefreshTask(this), 10000L);
	}
	
	final DirectConnectView directConnectView;
	
}

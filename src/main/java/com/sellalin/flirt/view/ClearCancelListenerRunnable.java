package com.sellalin.flirt.view;

import android.content.DialogInterface;

final class ClearCancelListenerRunnable implements Runnable {

	private BaseView view;

	// constructor
	ClearCancelListenerRunnable(BaseView view) {
		this.view = view;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		// Shows the view's progress dialog with no cancel listener.
		this.view
				.showProgress((DialogInterface.OnCancelListener) null);
	}

}

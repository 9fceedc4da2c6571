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
		// Clears the view's cancel listener by passing null.
		this.view
				.setOnCancelListener((DialogInterface.OnCancelListener) null);
	}

}

/*
 * Shows a short toast with the text of the request's toastMessageId resource; FlirtRequest posts
 * it to the UI thread.
 */
package com.sellalin.flirt.parser;

import android.widget.Toast;

final class ToastRunnable implements Runnable {

	private FlirtRequest request;
	
	ToastRunnable( FlirtRequest request )
	{
		this.request = request;
	}
	
	public void run() {
		Toast.makeText(this.request.context, request.context.getResources().getString(request.toastMessageId), Toast.LENGTH_SHORT).show();
	}

}

/*
 * Shows a full-screen error dialog whose message and detail text describe a failed operation.
 * showError posts an ErrorDialogRunnable to the activity's UI thread. buildDialog inflates the
 * error layout and fills it from a helper's message id and exception. It wires the cancel, more
 * and ok buttons to listener objects that receive the helper, and stores the Dialog in the helper
 * for show to display.
 */
package com.sellalin.flirt.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public final class ErrorDialogHelper {
	Activity				activity 	= null;
	int 					messageId 	= 0;
	Exception 				error		= null;
	DialogInterface.OnDismissListener 		dismissListener	= null;
	/**
	 * Null until buildDialog runs, so show must only be called after it.
	 */
	Dialog					dialog		= null;
	
	/**
	 * Shortcut for audio playback failures: the exception message is the error_playing_audio
	 * string, so buildDialog's detail-text rule applies to it, and no dismiss listener is set.
	 */
	public final static void showPlayAudioError(final Activity a) {
		showError(a, R.string.unable_to_play_audio, new Exception(a.getString(R.string.error_playing_audio)), null);
	}
	
	public static void showError(Activity a, int messageId, Exception e, DialogInterface.OnDismissListener dl) {		
		// Posting through runOnUiThread lets callers on background threads report errors, since
		// the dialog must be built and shown on the UI thread.
		a.runOnUiThread(new ErrorDialogRunnable(a, messageId, e, dl));
	}
	
	ErrorDialogHelper(Activity a, int messageId, Exception e, DialogInterface.OnDismissListener dl) {
		this.activity 		= a;
		this.messageId 		= messageId;
		this.error 			= e;
		this.dismissListener= dl;
	}
	
	// Builds the error dialog for the given helper
	static void buildDialog(ErrorDialogHelper helper) {
		View dialogView = helper.activity.getLayoutInflater().inflate(R.layout.error_dialog, null);
		dialogView.findViewById(R.id.cancel_button).setOnClickListener(new ErrorDialogCloseListener(helper));
		
		TextView message = (TextView) dialogView.findViewById(R.id.message);
		// Any id not above 0, such as the default 0, falls back to the downloading text.
		if (helper.messageId > 0) {
			message.setText(helper.messageId);
		} else {
			message.setText(R.string.downloading);
		}
		
		TextView info = (TextView) dialogView.findViewById(R.id.info);
		// Detail text is chosen in order: timeout and unknown-host exceptions get fixed strings,
		// then a non-null message is used as is, and anything else gets the no-info string.
		if (helper.error instanceof SocketTimeoutException) {
			info.setText(R.string.socket_timeout);
		} else if (helper.error instanceof UnknownHostException) {
			info.setText(R.string.unknown_host);
		} else if (helper.error.getMessage() != null && !helper.error.getMessage().startsWith("http")) {
			// Messages that start with "http" are not shown
			info.setText(helper.error.getMessage());
		} else {
			info.setText(R.string.no_additional_info_available);
		}
		
		((Button) dialogView.findViewById(R.id.more_button)).setOnClickListener(new HelpLinkListener(helper));
		((Button) dialogView.findViewById(R.id.ok_button)).setOnClickListener(new ErrorDialogDismissListener(helper));
		
		helper.dialog = new Dialog(helper.activity, android.R.style.Theme_Translucent_NoTitleBar);
		helper.dialog.setContentView(dialogView);
		// Dims the activity behind the translucent, title-less dialog window.
		helper.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		// A null listener is accepted here and means nothing extra runs on dismiss.
		helper.dialog.setOnDismissListener(helper.dismissListener);
	}
	
	public void show() {
		dialog.show();
	}
}

/*
 * Runnable that sets up the compose screen: it writes the "To" line, attaches the send-button
 * listener and restores any saved message text.
 */
package com.sellalin.flirt.view;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ComposeMessageSetupRunnable implements java.lang.Runnable {

	final LiveTvComposeMessageView view;
	
	ComposeMessageSetupRunnable(LiveTvComposeMessageView view)
	{
		this.view = view;
	}

	@Override
	public void run() {
		final TextView messageToView = (TextView)view.findViewById(R.id.compose_message_view_message_to);
		// The label is the compose_to string, a space, then targetName. A null targetName is
		// appended as the text "null".
		messageToView.setText(new StringBuilder(String.valueOf(view.getString(R.string.compose_to)))
			.append(" ").append(view.targetName).toString());
		final RelativeLayout sendButton = (RelativeLayout)view.findViewById(R.id.compose_message_view_send_button);
		
		sendButton.setOnClickListener(new LiveTvComposeClickListener(this));
		
		final EditText text = ((EditText)this.view.findViewById(R.id.compose_message_view_message_body));
		// A null userMessage leaves the body field as the layout defines it.
		if (this.view.userMessage != null)
		{
			text.setText(this.view.userMessage);
		}
	}
	
}

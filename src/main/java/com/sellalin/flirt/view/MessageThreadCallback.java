package com.sellalin.flirt.view;

import android.content.Context;

import com.sellalin.flirt.model.ThreadModel;
import com.sellalin.flirt.parser.FlirtRequest;

import java.util.List;

final class MessageThreadCallback extends FlirtRequest {

	final MessageView messageView;

	MessageThreadCallback(MessageView messageView, Context context) {
        super(context);
        this.messageView = messageView;
	}

	@Override
	protected final void onSuccess(int status) {
		// A zero status changes nothing and does not refresh the views.
		if (status != 0) {
            List<ThreadModel> threads = this.messageView.messageData.getThreads();

            // Only the first thread is used; with no threads the previous thread and messages stay
            // as they were.
            if (threads.size() > 0) {
                // The thread and its messages are set on the UI thread, with the list's refresh and
                // the scroll; runOnUiThread runs them at once there, or queues them there otherwise.
                this.messageView.runOnUiThread(new MessageScrollRunnable(this, threads.get(0)));
            }

            this.messageView.refreshViews();
		}
	}

}

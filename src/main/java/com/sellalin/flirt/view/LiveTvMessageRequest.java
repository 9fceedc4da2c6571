/*
 * FlirtRequest that sends a live TV message. Its outcomes are moved to the compose view's UI
 * thread with runOnUiThread.
 */
package com.sellalin.flirt.view;

import android.content.Context;

import com.sellalin.flirt.parser.FlirtRequest;

final class LiveTvMessageRequest extends FlirtRequest {

	LiveTvMessageRequest(LiveTvComposeMessageView view, Context handler) {
		super(handler);
		this.liveTvComposeMessageView = view;
	}
	
	@Override
	protected final void onSuccess(int transactionResultCode) {
		liveTvComposeMessageView.runOnUiThread(new ComposeMessageClearRunnable(this, transactionResultCode));
	}

	@Override
	protected final boolean handleError(Exception error) {
        // The compose view is reset only when the base class did not handle the error. True is
        // returned either way, so every error counts as handled.
        if (!super.handleError(error)) {
        		liveTvComposeMessageView.runOnUiThread(new ComposeMessageResetRunnable(this));
        }
        return true;
	}

	final LiveTvComposeMessageView liveTvComposeMessageView;
	
}

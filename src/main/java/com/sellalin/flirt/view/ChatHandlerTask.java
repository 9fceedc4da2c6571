/*
 * Request callback for the chat screen: a nonzero result code in onSuccess reloads the thread list
 * through refreshThreads, and zero leaves it untouched.
 */
package com.sellalin.flirt.view;

import android.content.Context;
import com.sellalin.flirt.parser.FlirtRequest;

final class ChatHandlerTask extends FlirtRequest {

	private ChatView view;

	// constructor
	ChatHandlerTask(ChatView view, Context context) {
		super(context);
		this.view = view;
	}

	@Override
	protected final void onSuccess(final int resultCode) {

		if (resultCode != 0) {

			// reload the inbox
			this.view.refreshThreads();

		}
	}

}

/*
 * Runnable that calls ComposeMessageView.postSendResult for the subject_error id and then the
 * body_error id, each with false and null.
 */
package com.sellalin.flirt.view;

final class ClearComposeErrorsRunnable implements Runnable {

	private ComposeRunnableTask holder;

	ClearComposeErrorsRunnable(ComposeRunnableTask holder) {
		this.holder = holder;
	}

	@Override
	public void run() {

		ComposeMessageView.postSendResult(this.holder.view, R.id.subject_error,
				false, null);
		ComposeMessageView.postSendResult(this.holder.view, R.id.body_error, false,
				null);

	}

}

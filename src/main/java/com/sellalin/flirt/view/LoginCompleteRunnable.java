package com.sellalin.flirt.view;

final class LoginCompleteRunnable implements Runnable {

	private LoginTask holder;

	LoginCompleteRunnable(LoginTask holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {

		// Marks the fields incorrect first, then queues the failure dialog on the UI thread.
		LoginView.showLoginError(this.holder.loginView);
		final LoginView view2 = this.holder.loginView;
		view2.runOnUiThread(new LoginFailedDialogTask(view2));
	}

}

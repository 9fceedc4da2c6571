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
		final LoginView loginView = this.holder.loginView;
		loginView.runOnUiThread(new LoginFailedDialogTask(loginView));
	}

}

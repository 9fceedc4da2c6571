/*
 * Runnable that shows the dialog id it was built with on the user profile view, unlike
 * ShowDefaultDialogRunnable's fixed id 4.
 */
package com.sellalin.flirt.view;

final class ShowProfileDialogRunnable implements Runnable {

	private final int dialogId;
	private UserProfileView view;

	// constructor
	ShowProfileDialogRunnable(UserProfileView view, int dialogId) {
		this.view = view;
		this.dialogId = dialogId;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		this.view.showDialog(this.dialogId);
	}

}

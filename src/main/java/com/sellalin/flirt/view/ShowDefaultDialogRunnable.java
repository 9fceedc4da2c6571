/*
 * Runnable that shows dialog id 4 on the user profile view. The id is set in the constructor and
 * can't be chosen.
 */
package com.sellalin.flirt.view;

final class ShowDefaultDialogRunnable implements java.lang.Runnable {

	private final int dialogId;
	private UserProfileView view;

	// constructor
	ShowDefaultDialogRunnable(UserProfileView view) {
		this.view = view;
		this.dialogId = 4;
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

package com.sellalin.flirt.view;

/**
 * Builds and shows the blocked-page popup. Close and unblock each get the dialog, and cancelling
 * is handled by DialogCancelListener.
 */
final class BlockedPageDialogRunnable implements java.lang.Runnable {

	private final String pageName;
	final FlirtView view;

	BlockedPageDialogRunnable(FlirtView view, String pageName) {
		this.view = view;
		this.pageName = pageName;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		PopupDialog dialog = PopupDialog.create(view);
		dialog.withTitle(R.string.error);
		dialog.withMessage(R.string.access_to_this_page_blocked);
		dialog.withLeftButton(R.string.close,
				new CloseDialogListener(this, dialog));
		// The unblock listener receives the page name so it can act on that page.
		dialog.withRightButton(R.string.unblock,
				new UnblockListener(this, dialog, pageName));
		dialog.setOnCancelListener(new DialogCancelListener(this));
		dialog.show();
	}

}

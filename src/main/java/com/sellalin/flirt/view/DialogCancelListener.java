/*
 * Serves two roles depending on the constructor. Built with a PopupDialog it handles button
 * clicks, and built with a BlockedPageDialogRunnable it handles cancels by closing that runnable's
 * screen.
 */
package com.sellalin.flirt.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

final class DialogCancelListener implements View.OnClickListener, DialogInterface.OnCancelListener
{
	private PopupDialog dialog;
	private BlockedPageDialogRunnable owner;
	
	/**
	 * Only dialog is set here, so an instance from this constructor serves onClick; onCancel needs
	 * owner from the other constructor.
	 */
	DialogCancelListener(PopupDialog dialog)
	{
		this.dialog = dialog;
	}
	
	DialogCancelListener(BlockedPageDialogRunnable source)
	{
		this.owner = source;
	}
	
	public final void onClick(View v)
    {
        // With a cancel listener present, the click is passed on as a cancel of the underlying
        // dialog instead of a plain dismiss.
        if (dialog.cancelListener == null)
            dialog.dismiss();
        else
            dialog.cancelListener.onCancel(dialog.dialog);
    }
	
	@Override
	public final void onCancel(DialogInterface dialog)
	{
		// A cancel still reports RESULT_OK to the caller before the screen closes.
		this.owner.view.setResult(Activity.RESULT_OK);
		this.owner.view.finish();
	}
}

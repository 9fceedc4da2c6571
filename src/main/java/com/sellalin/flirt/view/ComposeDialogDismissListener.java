/*
 * Dialog button handler that dismisses the dialog it was called for, whatever button index arrives
 * in which.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;

final class ComposeDialogDismissListener implements DialogInterface.OnClickListener
{
	private ComposeMessageView view;
	
	ComposeDialogDismissListener(ComposeMessageView view)
	{
		this.view = view;
	}
	
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}

/*
 * Dialog button handler that dismisses the current dialog and then asks the user profile screen to
 * show its dialog with id 0.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;

final class DialogOkListener implements DialogInterface.OnClickListener
{
	private DateOfBirthListener owner;
	
	DialogOkListener(DateOfBirthListener owner)
	{
		this.owner = owner;
	}
	
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		owner.userProfileView.showDialog(0);
	}
}

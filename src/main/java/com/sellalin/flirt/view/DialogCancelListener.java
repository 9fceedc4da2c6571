package com.sellalin.flirt.view;

import android.view.View;

final class DialogCancelListener implements View.OnClickListener
{
	private PopupDialog dialog;
	
	DialogCancelListener(PopupDialog dialog)
	{
		this.dialog = dialog;
	}
	
	public final void onClick(View v)
    {
        if (dialog.cancelListener == null)
            dialog.dismiss();
        else
            dialog.cancelListener.onCancel(dialog.dialog);
    }
}

package com.sellalin.flirt.view;

import android.content.DialogInterface;

import com.sellalin.flirt.parser.FlirtRequest;
import com.sellalin.flirt.parser.HotlistParser2;

final class ComposeDismissListener implements DialogInterface.OnDismissListener
{
	private ComposeMessageView view;
	
	ComposeDismissListener(ComposeMessageView view)
	{
		this.view = view;
	}
	
	public final void onDismiss(DialogInterface dialog)
	{
		final FlirtRequest request = new ComposeSaveTask(view, view);
		request.setParser(new HotlistParser2());
		request.setUrl("mypage/config");
		request.start();
	}
}

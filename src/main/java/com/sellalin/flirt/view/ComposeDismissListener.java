/*
 * When a dialog is dismissed, starts a request to mypage/config and parses the response as member
 * config. ComposeSaveTask then saves the login model on success and closes the compose screen.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;

import com.sellalin.flirt.parser.FlirtRequest;
import com.sellalin.flirt.parser.MemberConfigParser;

final class ComposeDismissListener implements DialogInterface.OnDismissListener
{
	private ComposeMessageView view;
	
	ComposeDismissListener(ComposeMessageView view)
	{
		this.view = view;
	}
	
	public final void onDismiss(DialogInterface dialog)
	{
		// The compose screen serves both as the owner and as the Context.
		final FlirtRequest request = new ComposeSaveTask(view, view);
		request.setParser(new MemberConfigParser());
		request.setUrl("mypage/config");
		request.start();
	}
}

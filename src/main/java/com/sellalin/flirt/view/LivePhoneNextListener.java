/*
 * Advances the chat screen's view flipper to its next child, sliding in from the right and out to
 * the left, then marks the screen as in a subview.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class LivePhoneNextListener implements View.OnClickListener
{
	private LivePhoneChatView view;
	
	LivePhoneNextListener(LivePhoneChatView view)
	{
		this.view = view;
	}
	
	public final void onClick(View v)
	{
		// Animations must be set before showNext for this transition to use them.
		view.viewFlipper.setInAnimation(LivePhoneChatView.inFromRightAnimation());
		view.viewFlipper.setOutAnimation(LivePhoneChatView.outToLeftAnimation());
		view.viewFlipper.showNext();
		view.setInSubview();
	}
}

/*
 * Click listener that reads the list position from the clicked view's tag and passes it to
 * viewGift on the gift screen.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class GiftRemoveListener implements View.OnClickListener
{
	private GiftAdapter holder;
	
	GiftRemoveListener(GiftAdapter holder)
	{
		this.holder = holder;
	}
	
	public final void onClick(View v)
	{
		// The tag must hold an Integer, or the cast throws.
		final Integer position = (Integer) v.getTag();
		holder.giftView.viewGift(position);
	}
}

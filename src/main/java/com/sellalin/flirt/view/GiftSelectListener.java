/*
 * Click handler for a gift row. It looks up the gift at the position in the view's tag and checks
 * the logged-in user's points against its price. If the user can pay, it either returns the gift
 * id or sends the gift.
 */
package com.sellalin.flirt.view;

import android.view.View;
import android.widget.Toast;

import com.sellalin.flirt.model.GiftModel;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.UserModel;

final class GiftSelectListener implements View.OnClickListener
{
	private GiftAdapter holder;
	
	GiftSelectListener(GiftAdapter holder)
	{
		this.holder = holder;
	}
	
	public final void onClick(View v)
	{
		final Integer position = (Integer) v.getTag();
		final GiftModel gift = (GiftModel) holder.giftView.giftCatalog.getGiftList().copyChildren().get(position);
		final UserModel currentUser = ModelRegistry.getInstance().getLoginModel().getProfile();
		final Integer pointsRemaining = currentUser.getPoints();
		// The comparison is strictly less: with 50 points, a gift priced 50 is allowed and one
		// priced 51 shows the toast.
		if (pointsRemaining.intValue() < gift.getPrice().intValue())
			Toast.makeText(holder.giftView, R.string.insufficient_points_to_send_gift, Toast.LENGTH_LONG).show();
		else
		{
			// finishWithResult chooses between handing the id back to the caller and sending
			// immediately.
			if (holder.giftView.finishWithResult)
				holder.giftView.returnGift((int) gift.getId());
			else
				holder.giftView.sendGift(gift);
		}
	}
}

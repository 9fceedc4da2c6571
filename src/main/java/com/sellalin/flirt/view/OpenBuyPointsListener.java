/*
 * On click, sets the model registry ready and opens BuyPointsView for a result under request code
 * 38, marked as a subview through the SUBVIEW extra.
 */
package com.sellalin.flirt.view;

import android.os.Bundle;
import android.view.View;

import com.sellalin.flirt.model.ModelRegistry;

final class OpenBuyPointsListener implements View.OnClickListener
{
   private OnlineView onlineView;

   OpenBuyPointsListener(OnlineView onlineView)
   {
      this.onlineView = onlineView;
   }

   public final void onClick(View v)
   {
      ModelRegistry.getInstance().setReady(true);
      Bundle bundle = new Bundle();
      bundle.putBoolean("SUBVIEW", true);
      onlineView.launchViewForResult(BuyPointsView.class, 38, bundle);
   }
}

/*
 * On click, sets the model registry ready and opens MyPointsView for a result under request code
 * 37, with SUBVIEW set to true in the extras.
 */
package com.sellalin.flirt.view;

import android.os.Bundle;
import android.view.View;

import com.sellalin.flirt.model.ModelRegistry;

final class OpenMyPointsListener implements View.OnClickListener
{
   private OnlineView onlineView;

   OpenMyPointsListener(OnlineView onlineView)
   {
      this.onlineView = onlineView;
   }

   public final void onClick(View v)
   {
      ModelRegistry.getInstance().setReady(true);
      Bundle bundle = new Bundle();
      bundle.putBoolean("SUBVIEW", true);
      onlineView.launchViewForResult(MyPointsView.class, 37, bundle);
   }
}

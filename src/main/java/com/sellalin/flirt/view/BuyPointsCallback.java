/*
 * A request callback for BuyPointsView that, on any success status, posts a ViewRefreshTask built
 * from itself to the UI thread.
 */
package com.sellalin.flirt.view;

import android.content.Context;

import com.sellalin.flirt.parser.FlirtRequest;

final class BuyPointsCallback extends FlirtRequest
{
   final BuyPointsView buyPointsView;

   BuyPointsCallback(BuyPointsView buyPointsView, Context context)
   {
      super(context);
      this.buyPointsView = buyPointsView;
   }

   protected final void onSuccess(int status)
   {
      buyPointsView.runOnUiThread(new ViewRefreshTask(this));
   }

   /**
    * Returns true for every exception without looking at it, and does no other work on failure.
    */
   @Override
   protected final boolean handleError(Exception exception)
   {
      return true;
   }
}

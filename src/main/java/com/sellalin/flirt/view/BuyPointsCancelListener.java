/*
 * Stops the product request of BuyPointsView when its dialog is cancelled.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;

final class BuyPointsCancelListener implements DialogInterface.OnCancelListener
{
   private BuyPointsView buyPointsView;

   BuyPointsCancelListener(BuyPointsView buyPointsView)
   {
      this.buyPointsView = buyPointsView;
   }

   public final void onCancel(DialogInterface dialog)
   {
      // When the view holds no request, cancelling does nothing.
      if (buyPointsView.productRequest != null)
         buyPointsView.productRequest.stop();
   }
}

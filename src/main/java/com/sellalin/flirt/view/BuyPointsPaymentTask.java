/*
 * A request callback for BuyPointsView that opens PaymentView for a result under request code 45
 * when the status is 1.
 */
package com.sellalin.flirt.view;

import android.content.Context;
import android.os.Bundle;

import com.sellalin.flirt.parser.FlirtRequest;

final class BuyPointsPaymentTask extends FlirtRequest
{
   private BuyPointsView buyPointsView;

   BuyPointsPaymentTask(BuyPointsView buyPointsView, Context context)
   {
      super(context);
      this.buyPointsView = buyPointsView;
   }

   protected final void onSuccess(int status)
   {
      // Any other status is ignored; with 1, the request's message field is passed on as the URL
      // extra.
      if (status == 1)
      {
         Bundle bundle = new Bundle();
         bundle.putString("URL", message);
         buyPointsView.launchViewForResult(PaymentView.class, 45, bundle);
      }
   }
}

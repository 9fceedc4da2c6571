/*
 * Runnable that tells the buy-points list's adapter its data changed, so the list redraws; run it
 * on the UI thread.
 */
package com.sellalin.flirt.view;

import android.widget.ArrayAdapter;

final class BuyPointsRefreshAdapterRunnable implements Runnable
{
   private BuyPointsView buyPointsView;

   BuyPointsRefreshAdapterRunnable(BuyPointsView buyPointsView)
   {
      this.buyPointsView = buyPointsView;
   }

   /**
    * The cast assumes the adapter is an ArrayAdapter; any other adapter type throws
    * ClassCastException.
    */
   public final void run()
   {
      ((ArrayAdapter)buyPointsView.getListView().getAdapter()).notifyDataSetChanged();
   }
}

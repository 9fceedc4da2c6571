package com.sellalin.flirt.view;

import android.widget.ArrayAdapter;

final class RefreshAdapterRunnable2 implements Runnable
{
   private BuyPointsView buyPointsView;

   RefreshAdapterRunnable2(BuyPointsView buyPointsView)
   {
      this.buyPointsView = buyPointsView;
   }

   public final void run()
   {
      ((ArrayAdapter)buyPointsView.getListView().getAdapter()).notifyDataSetChanged();
   }
}

package com.sellalin.flirt.view;

import android.view.View;

final class RefreshOnlineListener implements View.OnClickListener
{
   private OnlineView onlineView;

   RefreshOnlineListener(OnlineView onlineView)
   {
      this.onlineView = onlineView;
   }

   public final void onClick(View v)
   {
      // The whole call choice is left to onCallClicked.
      onlineView.onCallClicked();
   }
}

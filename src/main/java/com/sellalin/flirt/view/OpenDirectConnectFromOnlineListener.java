/*
 * On click, opens DirectConnectView from OnlineView and passes null where the other listeners pass
 * an extras bundle.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class OpenDirectConnectFromOnlineListener implements View.OnClickListener
{
   private OnlineView onlineView;

   OpenDirectConnectFromOnlineListener(OnlineView onlineView)
   {
      this.onlineView = onlineView;
   }

   public final void onClick(View v)
   {
      onlineView.launchView(DirectConnectView.class, null);
   }
}

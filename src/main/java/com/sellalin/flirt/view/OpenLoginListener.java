/*
 * On click, opens LoginView from OnlineView and passes null for its extras.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class OpenLoginListener implements View.OnClickListener
{
   private OnlineView onlineView;

   OpenLoginListener(OnlineView onlineView)
   {
      this.onlineView = onlineView;
   }

   public final void onClick(View v)
   {
      onlineView.launchView(LoginView.class, null);
   }
}

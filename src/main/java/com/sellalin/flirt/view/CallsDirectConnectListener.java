/*
 * Any click on the calls screen makes that screen open DirectConnectView with no extras, whichever
 * view was clicked.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class CallsDirectConnectListener implements View.OnClickListener
{
   private CallsView callsView;

   CallsDirectConnectListener(CallsView callsView)
   {
      this.callsView = callsView;
   }

   public final void onClick(View v)
   {
      // Opens DirectConnectView with no extras.
      callsView.launchView(DirectConnectView.class, null);
   }
}

package com.sellalin.flirt.view;

import android.view.View;

final class OpenDirectConnectListener2 implements View.OnClickListener
{
   private CallsView callsView;

   OpenDirectConnectListener2(CallsView callsView)
   {
      this.callsView = callsView;
   }

   public final void onClick(View paramView)
   {
      // Opens DirectConnectView with no extras.
      callsView.launchView(DirectConnectView.class, null);
   }
}

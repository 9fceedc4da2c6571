/*
 * On click, closes the popup passed at construction and sends the user from LivePhoneChatView to
 * buying points.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class LivePhoneEndListener implements View.OnClickListener
{
   private LivePhoneChatView livePhoneChatView;
   private final PopupDialog dialog;

   LivePhoneEndListener(LivePhoneChatView livePhoneChatView, PopupDialog dialog)
   {
      this.livePhoneChatView = livePhoneChatView;
      this.dialog = dialog;
   }

   public final void onClick(View v)
   {
      // The popup is dismissed before openBuyPoints runs.
      dialog.dismiss();
      livePhoneChatView.openBuyPoints();
   }
}

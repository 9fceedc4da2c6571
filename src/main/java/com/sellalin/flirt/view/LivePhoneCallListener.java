/*
 * On click, dials the phone number given at construction through LivePhoneChatView.dialService,
 * passing null as the second argument.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class LivePhoneCallListener implements View.OnClickListener
{
   private LivePhoneChatView livePhoneChatView;
   private final String phoneNumber;

   LivePhoneCallListener(LivePhoneChatView livePhoneChatView, String phoneNumber)
   {
      this.livePhoneChatView = livePhoneChatView;
      this.phoneNumber = phoneNumber;
   }

   public final void onClick(View v)
   {
      livePhoneChatView.dialService(phoneNumber, null);
   }
}

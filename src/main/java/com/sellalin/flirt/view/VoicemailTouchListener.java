package com.sellalin.flirt.view;

import android.view.MotionEvent;
import android.view.View;

final class VoicemailTouchListener implements View.OnTouchListener
{
   private ChatVoicemailView chatVoicemailView;

   VoicemailTouchListener(ChatVoicemailView chatVoicemailView)
   {
      this.chatVoicemailView = chatVoicemailView;
   }

   public final boolean onTouch(View v, MotionEvent event)
   {
      // A tap toggles the controller and consumes the event only while
      // audio plays. Otherwise false passes the touch on.
      if (event.getAction() == MotionEvent.ACTION_DOWN && chatVoicemailView.playingButton != null && chatVoicemailView.mediaController != null)
         if (chatVoicemailView.mediaPlayer != null && chatVoicemailView.mediaPlayer.isPlaying())
         {
            if (chatVoicemailView.mediaController.isShowing())
               chatVoicemailView.mediaController.hide();
            else
               chatVoicemailView.mediaController.show(0);
            return true;
         }
      return false;
   }
}

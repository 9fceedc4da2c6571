/*
 * When a voicemail finishes, gives the playing button back its play image, clears that button,
 * hides the controller and resets the player.
 */
package com.sellalin.flirt.view;

import android.media.MediaPlayer;

import com.sellalin.flirt.view.R;

final class VoicemailCompletionListener implements MediaPlayer.OnCompletionListener
{
   private ChatVoicemailView chatVoicemailView;

   VoicemailCompletionListener(ChatVoicemailView chatVoicemailView)
   {
      this.chatVoicemailView = chatVoicemailView;
   }

   public final void onCompletion(MediaPlayer mp)
   {
      if (chatVoicemailView.playingButton != null)
      {
         chatVoicemailView.playingButton.setImageResource(R.drawable.audio_btn);
         ChatVoicemailView.clearPlayingButton(chatVoicemailView);
      }
      chatVoicemailView.mediaController.hide();
      // reset returns the player to its idle state, so it must get a new data source and be
      // prepared before the next message plays.
      mp.reset();
   }
}

package com.sellalin.flirt.view;

import android.media.MediaPlayer;

import com.sellalin.flirt.R;

final class VoicemailCompletionListener implements MediaPlayer.OnCompletionListener
{
   private ChatVoicemailView chatVoicemailView;

   VoicemailCompletionListener(ChatVoicemailView chatVoicemailView)
   {
      this.chatVoicemailView = chatVoicemailView;
   }

   public final void onCompletion(MediaPlayer paramMediaPlayer)
   {
      // The icon is restored only if the play button still exists.
      if (chatVoicemailView.playButton != null)
      {
         chatVoicemailView.playButton.setImageResource(R.drawable.audio_btn);
         ChatVoicemailView.access$600(chatVoicemailView);
      }
      chatVoicemailView.mediaController.hide();
      // reset() returns the player to idle so it can be prepared again for the next voicemail.
      paramMediaPlayer.reset();
   }
}

/*
 * Each time the media player reports buffering progress, stores the latest percentage in
 * ChatVoicemailView.bufferPercent.
 */
package com.sellalin.flirt.view;

import android.media.MediaPlayer;

final class VoicemailBufferingListener implements MediaPlayer.OnBufferingUpdateListener
{
   private ChatVoicemailView chatVoicemailView;

   VoicemailBufferingListener(ChatVoicemailView chatVoicemailView)
   {
      this.chatVoicemailView = chatVoicemailView;
   }

   public final void onBufferingUpdate(MediaPlayer mp, int percent)
   {
      chatVoicemailView.bufferPercent = percent;
   }
}

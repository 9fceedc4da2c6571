/*
 * Once the player is prepared, starts playback without looping and shows the media controller
 * until it is hidden.
 */
package com.sellalin.flirt.view;

import android.media.MediaPlayer;

final class VoicemailPreparedListener implements MediaPlayer.OnPreparedListener
{
   private ChatVoicemailView chatVoicemailView;

   VoicemailPreparedListener(ChatVoicemailView chatVoicemailView)
   {
      this.chatVoicemailView = chatVoicemailView;
   }

   public final void onPrepared(MediaPlayer mp)
   {
      mp.setLooping(false);
      mp.start();
      chatVoicemailView.mediaController.show(0);
   }
}

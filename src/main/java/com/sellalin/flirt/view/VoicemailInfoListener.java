/*
 * Ignores every info event from the media player; returning false tells MediaPlayer that the info
 * was not handled.
 */
package com.sellalin.flirt.view;

import android.media.MediaPlayer;

final class VoicemailInfoListener implements MediaPlayer.OnInfoListener
{
   private ChatVoicemailView chatVoicemailView;

   VoicemailInfoListener(ChatVoicemailView chatVoicemailView)
   {
      this.chatVoicemailView = chatVoicemailView;
   }

   public final boolean onInfo(MediaPlayer mp, int what, int extra)
   {
      return false;
   }
}

/*
 * On a playback error, runs the same cleanup as the completion listener, then shows the play-audio
 * error dialog.
 */
package com.sellalin.flirt.view;

import android.media.MediaPlayer;

import com.sellalin.flirt.view.R;

final class VoicemailErrorListener implements MediaPlayer.OnErrorListener
{
   private ChatVoicemailView chatVoicemailView;

   VoicemailErrorListener(ChatVoicemailView chatVoicemailView)
   {
      this.chatVoicemailView = chatVoicemailView;
   }

   public final boolean onError(MediaPlayer mp, int whatError, int extra)
   {
      if (chatVoicemailView.playingButton != null)
      {
         chatVoicemailView.playingButton.setImageResource(R.drawable.audio_btn);
         ChatVoicemailView.clearPlayingButton(chatVoicemailView);
      }
      chatVoicemailView.mediaController.hide();
      mp.reset();
      ErrorDialogHelper.showPlayAudioError(chatVoicemailView);
      // Returning true tells MediaPlayer that the error was handled, so the completion listener is
      // not called as well.
      return true;
   }
}

package com.sellalin.flirt.view;

import android.widget.Toast;

import com.sellalin.flirt.view.R;

final class ShowAudioErrorToast implements Runnable
{
   private ChatVoicemailView voicemailView;

   ShowAudioErrorToast(ChatVoicemailView voicemailView)
   {
      this.voicemailView = voicemailView;
   }

   public final void run()
   {
      // The failed message's button gets its play image back, so another message can be played.
      if (voicemailView.playingButton != null)
      {
         voicemailView.playingButton.setImageResource(R.drawable.audio_btn);
         ChatVoicemailView.clearPlayingButton(voicemailView);
      }
      // Duration 0 is Toast.LENGTH_SHORT.
      Toast.makeText(voicemailView, voicemailView.getString(R.string.unable_to_play_audio), 0).show();
   }
}

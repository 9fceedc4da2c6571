/*
 * Answers the audio source dialog in MessageView by opening UploadAudioView for a result under
 * request code 43, asking it to return a path.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;
import android.os.Bundle;

final class AudioSourceChooser implements DialogInterface.OnClickListener
{
   private MessageView messageView;

   AudioSourceChooser(MessageView messageView)
   {
      this.messageView = messageView;
   }

   public final void onClick(DialogInterface dialog, int which)
   {
      boolean flag;
      Bundle bundle = new Bundle();
      // Item 0 sets LAUNCHRECORDER to true; any other index, including a negative one, sets it to
      // false.
      if (which == 0)
         flag = true;
      else
         flag = false;
      bundle.putBoolean("LAUNCHRECORDER", flag);
      bundle.putBoolean("RETURNPATH", true);
      messageView.launchViewForResult(UploadAudioView.class, 43, bundle);
   }
}

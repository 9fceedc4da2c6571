/*
 * Answers the video source dialog in MessageView by opening UploadVideoView for a result under
 * request code 44, asking it to return a path.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;
import android.os.Bundle;

final class VideoSourceChooser implements DialogInterface.OnClickListener
{
   private MessageView messageView;

   VideoSourceChooser(MessageView messageView)
   {
      this.messageView = messageView;
   }

   public final void onClick(DialogInterface dialog, int which)
   {
      boolean flag;
      Bundle bundle = new Bundle();
      // Item 0 sets LAUNCHCAMERA to true; any other index, including a negative one, sets it to
      // false.
      if (which == 0)
         flag = true;
      else
         flag = false;
      bundle.putBoolean("LAUNCHCAMERA", flag);
      bundle.putBoolean("RETURNPATH", true);
      messageView.launchViewForResult(UploadVideoView.class, 44, bundle);
   }
}

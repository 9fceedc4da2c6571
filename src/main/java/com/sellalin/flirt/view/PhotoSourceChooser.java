/*
 * Answers the photo source dialog in MessageView by opening UploadPhotoView for a result under
 * request code 42, asking it to return a path.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;
import android.os.Bundle;

final class PhotoSourceChooser implements DialogInterface.OnClickListener
{
   private MessageView messageView;

   PhotoSourceChooser(MessageView messageView)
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
      messageView.launchViewForResult(UploadPhotoView.class, 42, bundle);
   }
}

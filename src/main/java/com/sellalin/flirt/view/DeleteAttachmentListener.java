/*
 * Removes the photo attachment from MessageView: it deletes the photo's file, clears the photo
 * state, then redraws the attachment views.
 */
package com.sellalin.flirt.view;

import android.view.View;

import java.io.File;

final class DeleteAttachmentListener implements View.OnClickListener
{
   private MessageView messageView;

   DeleteAttachmentListener(MessageView messageView)
   {
      this.messageView = messageView;
   }

   public final void onClick(View v)
   {
      File localFile = new File(messageView.photoPath);
      // The result of delete is ignored, so the photo state is cleared even when the file could
      // not be removed.
      localFile.delete();
      MessageView.clearPhoto(messageView);
      messageView.updateAttachmentViews();
   }
}

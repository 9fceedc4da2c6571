/*
 * A request callback for MessageView that saves the user on any success status.
 */
package com.sellalin.flirt.view;

import android.content.Context;

import com.sellalin.flirt.parser.FlirtRequest;

final class RefreshOnSuccessTask extends FlirtRequest
{
   private MessageView messageView;

   RefreshOnSuccessTask(MessageView messageView, Context context)
   {
      super(context);
      this.messageView = messageView;

   }

   protected final void onSuccess(int status)
   {
      messageView.saveUser();
   }

   /**
    * Returns true for every exception and does nothing else on failure.
    */
   @Override
   protected final boolean handleError(Exception exception)
   {
      return true;
   }
}

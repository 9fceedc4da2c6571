/*
 * Request callback for a message send from MessageView: on success it posts a MessageSendRunnable
 * with the status and transaction id to the UI thread and tracks a send event.
 */
package com.sellalin.flirt.view;

import android.content.Context;

import com.sellalin.flirt.parser.FlirtRequest;

final class SendMessageTask extends FlirtRequest
{
   final MessageView  messageView;
   private final String transactionId;

   SendMessageTask(MessageView messageView, Context context, String transactionId)
   {
      super(context);
      this.messageView = messageView;
      this.transactionId = transactionId;
   }

   protected final void onSuccess(int status)
   {
      messageView.runOnUiThread(new MessageSendRunnable(this, status, transactionId));
      // A nonzero giftId is tracked as /MessageGiftSendEvent, and zero as /MessageSendEvent.
      messageView.trackPage(messageView.giftId != 0 ? "/MessageGiftSendEvent" : "/MessageSendEvent");
   }

   @Override
   protected final boolean handleError(Exception exception)
   {
      // Attachments are cleared on the UI thread only when the superclass handleError returns
      // false; true is returned either way.
      if (!super.handleError(exception))
         messageView.runOnUiThread(new MessageClearAttachmentRunnable(this));
      return true;
   }
}

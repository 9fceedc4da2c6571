package com.sellalin.flirt.view;

import android.content.Context;

import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.parser.FlirtRequest;

final class MessageQueueTask extends FlirtRequest
{
   private MessageView messageView;

   MessageQueueTask(MessageView messageView, Context context)
   {
      super(context);
      this.messageView = messageView;
   }

   protected final void onSuccess(int status)
   {
      // Result 1 flags the messages model for refresh.
      if (status == 1)
         ModelRegistry.getInstance().getMessagesModel().setActive(true);
      // The head of the queue is dropped after each success, on the UI thread with the list's
      // refresh; the size check avoids an exception on an empty list.
      messageView.runOnUiThread(new Runnable()
      {
         public final void run()
         {
            if (messageView.messages.size() > 0)
               messageView.messages.remove(0);
            messageView.refreshViews();
         }
      });
   }
}

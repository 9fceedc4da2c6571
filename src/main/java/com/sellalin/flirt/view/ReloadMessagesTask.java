/*
 * An XML element handler that, when its element starts, posts an EmptyRunnable built from itself
 * to the UI thread of MessageView.
 */
package com.sellalin.flirt.view;

import com.sellalin.common.xml.XmlElementHandler;

final class ReloadMessagesTask extends XmlElementHandler
{
   private MessageView messageView;

   ReloadMessagesTask(MessageView messageView, String name)
   {
      super(name);
      this.messageView = messageView;
   }

   @Override
   public final void onStart()
   {
      messageView.runOnUiThread(new EmptyRunnable(this));
   }
}

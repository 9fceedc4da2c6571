/*
 * An XML element handler bound to the element name passed in; its onStart callback does no work.
 */
package com.sellalin.flirt.view;

import com.sellalin.common.xml.XmlElementHandler;

final class ErrorParserTask extends XmlElementHandler
{
   private MessageView messageView;

   ErrorParserTask(MessageView messageView, String name)
   {
      super(name);
      this.messageView = messageView;
   }

   @Override
   public final void onStart()
   {
   }
}

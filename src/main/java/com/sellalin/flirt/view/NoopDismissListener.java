/*
 * A dismiss listener that does nothing when the dialog closes, whichever dialog it is.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;

final class NoopDismissListener implements DialogInterface.OnDismissListener
{
   private MessageView messageView;

   NoopDismissListener(MessageView messageView)
   {
      this.messageView = messageView;
   }

   public final void onDismiss(DialogInterface dialog)
   {
   }
}

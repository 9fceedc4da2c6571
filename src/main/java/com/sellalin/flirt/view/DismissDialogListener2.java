/*
 * Dismisses the dialog whatever button was pressed and does nothing else.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;

final class DismissDialogListener2 implements DialogInterface.OnClickListener
{
   private MessageView messageView;

   DismissDialogListener2(MessageView messageView)
   {
      this.messageView = messageView;
   }

   public final void onClick(DialogInterface dialog, int which)
   {
      dialog.dismiss();
   }
}

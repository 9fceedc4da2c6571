/*
 * Keeps the send button of MessageView in step with the text editor: after every text change it
 * calls updateSendButton, while the before and during callbacks do nothing.
 */
package com.sellalin.flirt.view;

import android.text.Editable;
import android.text.TextWatcher;

final class MessageTextWatcher implements TextWatcher
{
   private MessageView messageView;

   MessageTextWatcher(MessageView messageView)
   {
      this.messageView = messageView;
   }

   public final void afterTextChanged(Editable s)
   {
      messageView.updateSendButton();
   }

   public final void beforeTextChanged(CharSequence s, int start, int count, int after)
   {
   }

   public final void onTextChanged(CharSequence s, int start, int before, int count)
   {
   }
}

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

   /**
    * Re-checks the send button after every edit, including clearing the text to empty.
    */
   public final void afterTextChanged(Editable paramEditable)
   {
      messageView.updateSendButton();
   }

   /**
    * Only the final text matters, so this hook and onTextChanged are empty.
    */
   public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
   {
   }

   public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
   {
   }
}

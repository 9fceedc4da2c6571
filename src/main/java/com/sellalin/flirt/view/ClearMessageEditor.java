/*
 * Resets the compose area of MessageView as a Runnable. It empties the text editor, hides the soft
 * keyboard and the editor panel, clears the gift, video, audio and photo attachments, and then
 * refreshes the attachment views.
 */
package com.sellalin.flirt.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.sellalin.flirt.view.R;

final class ClearMessageEditor implements Runnable
{
   private MessageView messageView;

   ClearMessageEditor(MessageView messageView)
   {
      this.messageView = messageView;
   }

   public final void run()
   {
      // clear the text from the text editor
      ((EditText)messageView.findViewById(R.id.message_text_editor)).setText(null);
      // hide the keyboard
      ((InputMethodManager) messageView.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(messageView.findViewById(R.id.message_text_editor).
            getApplicationWindowToken(), 0);
      // hide the message editor
      ((RelativeLayout)messageView.findViewById(R.id.message_editor)).setVisibility(View.GONE);

      // All four attachments are cleared before updateAttachmentViews runs, so that refresh sees
      // every one of them gone.
      MessageView.clearGift(messageView);
      MessageView.clearVideo(messageView);
      MessageView.clearAudio(messageView);
      MessageView.clearPhoto(messageView);

      messageView.updateAttachmentViews();
   }
}

/*
 * Rebuilds the voicemail list of ChatVoicemailView from the children of its voice messages model,
 * then tells the list adapter to redraw and sets the list's empty view.
 */
package com.sellalin.flirt.view;

import android.widget.ArrayAdapter;

import com.sellalin.common.tree.TreeNode;
import com.sellalin.flirt.model.VoiceMessagesModel;
import com.sellalin.flirt.model.VoicemailModel;

import java.util.ArrayList;
import java.util.List;

final class LoadMessagesRunnable implements Runnable
{
   private ChatVoicemailView chatVoicemailView;

   LoadMessagesRunnable(ChatVoicemailView chatVoicemailView)
   {
      this.chatVoicemailView = chatVoicemailView;
   }

   public final void run()
   {
      ChatVoicemailView chatVcMail = this.chatVoicemailView;
      VoiceMessagesModel voiceMessagesModel = this.chatVoicemailView.voiceMessages;
      ArrayList arrayList = new ArrayList();
      // Each child is cast to VoicemailModel, so a child of any other type throws
      // ClassCastException and stops the refresh before voicemails is replaced.
      for (TreeNode node : (List<TreeNode>) voiceMessagesModel.getChildren())
      {
         arrayList.add((VoicemailModel)node);
      }

      // A model with no children gives an empty list here, not null.
      chatVcMail.voicemails = arrayList;
      ((ArrayAdapter) this.chatVoicemailView.getListView().getAdapter()).notifyDataSetChanged();
      this.chatVoicemailView.getListView().setEmptyView(this.chatVoicemailView.findViewById(android.R.id.empty));
   }
}

/*
 * On click, asks OnlineView to call the operator identified by the NAS_PSYCHIC_MAIN code.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class PsychicMainListener implements View.OnClickListener
{
   private OnlineView onlineView;

   PsychicMainListener(OnlineView onlineView)
   {
      this.onlineView = onlineView;
   }

   public final void onClick(View v)
   {
      onlineView.callOperator("NAS_PSYCHIC_MAIN");
   }
}

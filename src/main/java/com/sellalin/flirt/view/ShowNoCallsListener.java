/*
 * On click, clears the showCallsTo flag of CallsView, refreshes its tabs, then sets the given
 * status text to the message for having had no calls.
 */
package com.sellalin.flirt.view;

import android.view.View;
import android.widget.TextView;

import com.sellalin.flirt.view.R;

final class ShowNoCallsListener implements View.OnClickListener
{
   private CallsView callsView;
   private final TextView statusText;

   ShowNoCallsListener(CallsView callsView, TextView statusText)
   {
      this.callsView = callsView;
      this.statusText = statusText;
   }

   public final void onClick(View v)
   {
      // updateTabs runs after the flag changes, so the tabs are drawn from the new value.
      callsView.showCallsTo = false;
      callsView.updateTabs();
      statusText.setText(R.string.you_have_not_had_any_calls);
   }
}

/*
 * Shows the result handler's message in an alert dialog over LoginView, with a close button and a
 * dismiss listener that is told whether to show again.
 */
package com.sellalin.flirt.view;

import android.app.AlertDialog;


final class ShowLoginMessageRunnable implements Runnable
{
   /**
    * The listeners built below are given this runnable, so they can reach the handler through this
    * field.
    */
   final UiResultHandler resultHandler;
   private final boolean showAgain;

   ShowLoginMessageRunnable(UiResultHandler resultHandler, boolean showAgain)
   {
      this.resultHandler = resultHandler;
      this.showAgain = showAgain;
   }

   public final void run()
   {
      AlertDialog dialog = new AlertDialog.Builder(resultHandler.holder.loginView).create();
      dialog.setMessage(resultHandler.message);
      dialog.setButton(resultHandler.context.getResources().getText(R.string.close), new LoginMessageCloseListener(this));
      dialog.setOnDismissListener(new LoginDismissListener(this, showAgain));
      dialog.show();
   }
}

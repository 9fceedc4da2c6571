/*
 * Dismisses the splash popup, then calls loadConfig on the splash view held by the retry runnable,
 * so the configuration is loaded once more.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class CloseAndStopListener implements View.OnClickListener
{
   private SplashRetryRunnable retryRunnable;
   private final PopupDialog   dialog;

   CloseAndStopListener(SplashRetryRunnable retryRunnable, PopupDialog dialog)
   {
      this.retryRunnable = retryRunnable;
      this.dialog = dialog;
   }

   public final void onClick(View v)
   {
      dialog.dismiss();
      retryRunnable.splashView.loadConfig();
   }
}

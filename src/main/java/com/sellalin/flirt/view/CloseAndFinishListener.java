/*
 * Dismisses the splash popup, then finishes the splash view held by the retry runnable, so unlike
 * CloseAndStopListener no config load is started.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class CloseAndFinishListener implements View.OnClickListener
{
   private SplashRetryRunnable retryRunnable;
   private final PopupDialog   dialog;

   CloseAndFinishListener(SplashRetryRunnable retryRunnable, PopupDialog dialog)
   {
      this.retryRunnable = retryRunnable;
      this.dialog = dialog;
   }

   public final void onClick(View v)
   {
      dialog.dismiss();
      retryRunnable.splashView.finish();
   }
}

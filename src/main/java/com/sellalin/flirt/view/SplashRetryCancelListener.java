/*
 * When the dialog is cancelled, for example by the back key, finishes the splash view held by the
 * retry runnable.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;

final class SplashRetryCancelListener implements DialogInterface.OnCancelListener
{
   private SplashRetryRunnable retryRunnable;

   SplashRetryCancelListener(SplashRetryRunnable retryRunnable)
   {
      this.retryRunnable = retryRunnable;
   }

   public final void onCancel(DialogInterface dialog)
   {
      retryRunnable.splashView.finish();
   }
}

package com.sellalin.flirt.view;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows the progress while the Web page is loaded. */
final class PaymentWebChromeClient extends WebChromeClient {
    /** Owner view. */
    private PaymentView view;

    /** The activity/window that will report the progress. */
    private final Activity activity;

    /** Constructor. */
    PaymentWebChromeClient(PaymentView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    /** {@inheritDoc} */
    @Override
    public final void onProgressChanged(WebView webView, int progress) {
        activity.setTitle(view.getString(R.string.downloading));
        // The WebView reports 0 to 100, but the window progress bar expects 0 to 10000, so 50
        // becomes 5000.
        activity.setProgress(progress * 100);

        // The "downloading" title is set again on every update and reverts to the app name only at
        // 100.
        if (progress == 100) {
            activity.setTitle(R.string.app_name);
        }
    }
}

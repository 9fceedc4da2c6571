/*
 * Watches a payment WebView's page loads and reports the outcome through PaymentView's
 * purchaseResult. Any page start shows the progress indicator, and a page finish or load error
 * dismisses it. A load error also stores its error code as the result.
 */
package com.sellalin.flirt.view;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PaymentWebViewClient extends WebViewClient {
	
	final PaymentView paymentView;
	
	PaymentWebViewClient(final PaymentView v){
		this.paymentView = v;
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		
		final String msg = "page started loading\n" + url;
		
		// Only URLs containing initialize, process_payment or payment_form count as part of the
		// payment; a start on any other URL sets the result to 200 and posts CloseButtonRunnable
		// on the UI thread.
		boolean processing = url.contains("initialize") ||
		url.contains("process_payment") ||
		url.contains("payment_form");
		

		
		if (!processing) {
			paymentView.purchaseResult = 200;
			paymentView.runOnUiThread(new CloseButtonRunnable(this));
		}
		
		paymentView.showProgress(paymentView.cancelListener);
	}

    @Override
    public void onPageFinished(WebView view, String url) {
    	super.onPageFinished(view, url);
		final String msg = "page finished loading\n" + url;
		
		paymentView.dismissProgress();
    }
    
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    	super.onReceivedError(view, errorCode, description, failingUrl);
		final String msg = "error loading url\n" + failingUrl + " " + errorCode + " " + description;
		
		paymentView.purchaseResult = errorCode;
		paymentView.dismissProgress();
    }
    
    // Keeps every link inside this WebView
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
    	view.loadUrl(url);
    	return true;
    }
}

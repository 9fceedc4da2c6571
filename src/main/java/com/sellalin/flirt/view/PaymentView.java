/*
 * Shows a web page from the URL extra in a WebView and returns to the caller once the user leaves
 * it. The close button and the Back key both end through finishWithResult. That method always
 * reports RESULT_OK and puts purchaseResult under PURCHASE_RESULT, so the caller learns the
 * outcome from that extra rather than from the result code.
 */
package com.sellalin.flirt.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

public class PaymentView extends BaseView   
{
	WebView webView = null;
	private String url = null;  // URL to load
	
	int purchaseResult = 0;   // returned to the caller as PURCHASE_RESULT
	DialogInterface.OnCancelListener cancelListener = new PaymentCancelDialogListener(this);
	
	public void onCreate( Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		url = getIntent().getExtras().getString("URL");

		// on dev builds, load the page over http instead of https
		
		if ( getString(R.string.platform).equalsIgnoreCase("dev.") && url.startsWith("https"))
			url = url.replaceFirst("https", "http");    // swap in http
		
        requestNoTitle();

        // progress
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
		// The progress feature is requested before setContentView, as Android requires for window
		// features.
		setContentView(R.layout.webview);
		
		webView = (WebView) findViewById(R.id.webview);
	
        // js
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
        
        webView.setWebViewClient(new PaymentWebViewClient(this));
        webView.setWebChromeClient(new PaymentWebChromeClient(this, this));
        
        Button closeBtn = (Button) findViewById(R.id.close_button);
        closeBtn.setOnClickListener(new PaymentCancelListener(this));
        
        webView.loadUrl(url);
        
        trackPage("/PaymentView");
	}
	
	public void onPause()
	{
		super.onPause();
		// Loading stops when the activity pauses, and nothing here restarts it on resume, so a
		// page left mid-load stays stopped.
		webView.stopLoading();
	}	
	
	// close ourselves and return purchase result to caller
	
	final void finishWithResult()
	{
		Bundle b = new Bundle();
		b.putInt("PURCHASE_RESULT", purchaseResult);
		Intent i = new Intent();
		i.putExtras(b);
		setResult(Activity.RESULT_OK, i);
		finish();
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean retval = false;
		
		switch (event.getAction())
		{
			case KeyEvent.ACTION_DOWN:
			{
				// Back finishes the view on key down even when the WebView has history, so it
				// never navigates back within the page.
				if (keyCode == KeyEvent.KEYCODE_BACK)
				{
					// Close ourselves
					
					finishWithResult();
					
					retval = true;
				}
				else
					retval = super.onKeyDown(keyCode, event);
				break;
			}
			default:
				retval = super.onKeyDown(keyCode, event);
		}
		
		return retval;
	}
}

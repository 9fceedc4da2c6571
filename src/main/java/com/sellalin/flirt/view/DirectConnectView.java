/*
 * Drives phone-number verification. On create it fetches verification details from
 * utilities/phone_verification/initialize into a PhoneVerificationModel. The user then either
 * sends a text or calls with an access code. After the text is sent, or the call screen returns,
 * retryVerification and checkVerification alternate through helper runnables and DirectConnectTask
 * until the attempt limit shows a failure. The active flag stops further checks once the activity
 * is destroyed.
 */
package com.sellalin.flirt.view;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.widget.Button;

import com.sellalin.flirt.model.PhoneVerificationModel;
import com.sellalin.flirt.parser.FlirtRequest;
import com.sellalin.flirt.parser.PhoneVerificationParser;
import com.sellalin.flirt.parser.ServiceController;

/**
 * Lets the user verify their phone number by text message or by call
 */
public class DirectConnectView extends BaseView
{
	PhoneVerificationModel phoneVerification = null;
	
	/**
	 * Number of verification checks since the last reset; retryVerification shows a failure once
	 * it passes 3.
	 */
	int attempts = 0;
	/**
	 * Boxed so it stays null until onCreate sets it; the checks test for null before unboxing.
	 */
	Boolean active = null;
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);

        // When this returns true nothing is set up and active stays null, so retries and checks do
        // nothing.
        if (!returnToFlirtIfNeeded())
        {
			requestNoTitle();                 

	        setContentView(R.layout.direct_connect);
	            
	        // determine country
	        String country = getCountryCode();
	            
	        Button activateBtn = (Button)this.findViewById(R.id.activate_button);
	        	
	        // For US and CA the button is greyed and wired to the not-available listener instead
	        // of starting activation.
	        if (country.equals("US") || country.equals("CA"))
	        {
	        	activateBtn.setBackgroundResource(R.drawable.btn_light_grey_selector);
	        	activateBtn.setOnClickListener(new DirectConnectNotAvailableListener(this));
	        }	            	
	        else            	
	        	activateBtn.setOnClickListener(new DirectConnectClickListener(this));
	            	
	        // create the verification model
	        phoneVerification = new PhoneVerificationModel(); 

	        // show a progress dialog
	        showProgressOnUiThread();
	        		                   
	        // request the verification details
	        ServiceController.getInstance().requestStatus(this, this, "utilities/phone_verification/initialize", new PhoneVerificationParser(phoneVerification));

	        active = true;
	        trackPage("/DirectConnectView");
        }
       
    }
    
 	@Override
    public void onDestroy() 
    { 
		super.onDestroy(); 
		// Set before the progress dialog is dismissed so any pending retry or check sees the
		// activity as inactive.
		active = false; 	
		dismissProgress();
    }
 	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
      // Request code 1 is the return from the call step; the counter is reset so the full run of
      // checks happens.
      if (requestCode == 1)
      {
    	  attempts = 0; 
    	  retryVerification();   
      }
    }
    
    final void retryVerification()
    {
    	// kill the progress dialog
    	dismissProgress();
    	
    	if (active != null && active)
    	{
		  // The post-increment compares the old count: calls made with attempts at 0, 1, 2 and 3
		  // schedule a check, and the fifth call, at 4, shows the failure.
		  if (attempts++ > 3)
			showFailure();
		  else
		  {
			// try again - start another progress dialog
			showProgressOnUiThread();

			// re-check the verification
			this.runOnUiThread(new DirectConnectDelayedRunnable(this));
		  }
    	}
    }

    final void checkVerification()
    {
    	// Skipped once the activity is destroyed, so no request starts for a closed screen.
    	if (active != null && active)
    	{
    		FlirtRequest request = new DirectConnectTask(this, this);
    		request.setUrl("utilities/phone_verification/verify?");
    		request.setProgressMessage(-1);
    		request.start();
    	}
    }
    
    final void showFailure()
    {
    	// failed to activate
    	runOnUiThread(new DirectConnectActivateFailedRunnable(this));
    
    }

    @Override
	public final void onError(Exception e)
	{
		// kill the dialog
		dismissProgress();
		
		// download error
		runOnUiThread(new DirectConnectDownloadErrorRunnable(this));
	}

	@Override
	public final void onText(String text) 
	{
		// kill the dialog
		dismissProgress();
	}

	final void handleVerificationByText()
	{
		String number = phoneVerification.getTertiaryLine().getPhoneNumber();
		
		// add the international prefix for UK numbers
		String address = number.startsWith("44") ? number.replaceFirst("44", "+44") : number;
		// The text body is the tertiary line's id and PIN, separated by a space.
		String message = phoneVerification.getTertiaryLine().getLineId() + " " + phoneVerification.getTertiaryLine().getPin();
		// The number from the line above, with 44 turned into +44. For example, 447700900000
		// becomes +447700900000.
		String destination = address;
		
		// Both intents broadcast fixed actions, and the receivers registered just below listen for
		// the sent and delivered results.
		PendingIntent sentIntent = PendingIntent.getBroadcast(this, 0, new Intent("SMS_SENT"), 0);
		PendingIntent deliveredIntent = PendingIntent.getBroadcast(this, 0, new Intent("SMS_DELIVERED"), 0);
		registerReceiver(new DirectConnectSmsResultReceiver(this), new IntentFilter("SMS_SENT"));
		registerReceiver(new SmsStatusReceiver(this), new IntentFilter("SMS_DELIVERED"));
		SmsManager.getDefault().sendTextMessage(destination, null, message, sentIntent, deliveredIntent);
		
		// Checking starts as soon as the message is handed to SmsManager, without waiting for the
		// sent or delivered broadcast.
		attempts = 0;
		retryVerification();
	}

	final void showAccessCode()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getText(R.string.call_to_verify));
		// Shows the secondary line's PIN as the code to use on the call; OK hands off to
		// DirectConnectCallClickListener.
		builder.setMessage("Access Code: " + phoneVerification.getSecondaryLine().getPin());
		builder.setPositiveButton(getResources().getText(R.string.ok), new DirectConnectCallClickListener(this));
		builder.show();
	}
}

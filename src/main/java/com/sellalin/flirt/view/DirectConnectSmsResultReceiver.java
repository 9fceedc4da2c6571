package com.sellalin.flirt.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.Toast;

/**
 * Receives the result broadcast for a sent SMS and reports it as a short toast on the direct
 * connect view's base context. getResultCode() gives the code set for the broadcast. RESULT_OK and
 * four SmsManager error codes each map to their own fixed text.
 */
final class DirectConnectSmsResultReceiver extends BroadcastReceiver {

	DirectConnectSmsResultReceiver(DirectConnectView view) {
		directConnectView = view;
	}
	
	@Override
	public final void onReceive (Context context, Intent intent) {
		
		// Any other result code matches no case, so no toast is shown.
		switch (getResultCode()) {
			
			case Activity.RESULT_OK:
				Toast.makeText(directConnectView.getBaseContext(), "SMS sent", 
					Toast.LENGTH_SHORT).show();
				break;
			case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
				Toast.makeText(directConnectView.getBaseContext(), "Generic failure", 
					Toast.LENGTH_SHORT).show();
				break;
			case SmsManager.RESULT_ERROR_NO_SERVICE:
				Toast.makeText(directConnectView.getBaseContext(), "No service", 
					Toast.LENGTH_SHORT).show();
				break;
			case SmsManager.RESULT_ERROR_NULL_PDU:
				Toast.makeText(directConnectView.getBaseContext(), "Null PDU", 
					Toast.LENGTH_SHORT).show();
				break;
			case SmsManager.RESULT_ERROR_RADIO_OFF:
				Toast.makeText(directConnectView.getBaseContext(), "Radio off", 
					Toast.LENGTH_SHORT).show();
				break;
					
		}
	}
	
	private DirectConnectView directConnectView;
	
}

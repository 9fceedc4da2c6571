package com.sellalin.flirt.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Dialog button handler that places the direct connect call. It dials the secondary line's number
 * followed by its PIN and starts the call with request code 1.
 */
final class DirectConnectCallClickListener implements DialogInterface.OnClickListener {

	DirectConnectCallClickListener(DirectConnectView view) {
		this.directConnectView = view;
	}
	
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    	
		dialog.dismiss();
		// For example, number 441234 with PIN 99 becomes "tel:+441234;99". A number not starting
		// with 44 is used unchanged.
		String secondaryNumber = directConnectView.phoneVerification.getSecondaryLine().getPhoneNumber();
		// Dial UK numbers with the international "+" prefix
		if (secondaryNumber.startsWith("44"))
			secondaryNumber = secondaryNumber.replaceFirst("44", "+44");
		String dial = "tel:" + secondaryNumber + ";" + 
			directConnectView.phoneVerification.getSecondaryLine().getPin();
		directConnectView.startActivityForResult(new Intent(android.content.
      		Intent.ACTION_CALL, Uri.parse(dial)), 1);
		
    }
    
    private DirectConnectView directConnectView;
    
}

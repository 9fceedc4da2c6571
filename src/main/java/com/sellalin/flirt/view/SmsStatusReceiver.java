/*
 * Broadcast receiver that reports the outcome of an SMS as a toast. It reads the broadcast's
 * result code: RESULT_OK shows "SMS delivered", RESULT_CANCELED shows "SMS not delivered", and any
 * other code shows nothing.
 */
package com.sellalin.flirt.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class SmsStatusReceiver extends BroadcastReceiver {

	private DirectConnectView directConnectView;

	SmsStatusReceiver(DirectConnectView directConnectView) {
		super();
		this.directConnectView = directConnectView;
	}

	@Override
    public final void onReceive(Context context, Intent intent) {
        switch (getResultCode()) {
        case Activity.RESULT_OK:
            // The toast uses the view's base context rather than the context argument passed to
            // onReceive.
            Toast.makeText(directConnectView.getBaseContext(), "SMS delivered", Toast.LENGTH_SHORT).show();
            break;
        case Activity.RESULT_CANCELED:
            Toast.makeText(directConnectView.getBaseContext(), "SMS not delivered", Toast.LENGTH_SHORT).show();
            break;
        }
    }

}

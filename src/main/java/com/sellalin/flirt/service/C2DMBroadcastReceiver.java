package com.sellalin.flirt.service;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards C2DM broadcasts to C2DMReceiver, which takes a wake lock
 * before starting it.
 */
public class C2DMBroadcastReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
		C2DMReceiver.startServiceWithWakeLock(context, intent);
		// Reports success to whoever sent the ordered broadcast; the work itself happens in
		// C2DMReceiver.
		setResult(Activity.RESULT_OK, null /* data */, null /* extra */);
	}
}

/*
 * Runs on each firing of the repeating alarm, keeping the device awake and starting the
 * notification service that does the polling.
 */
package com.sellalin.flirt.broadcast_receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sellalin.flirt.service.NotificationService;
import com.sellalin.flirt.service.WakeLockManagerService;

/**
 * 
 * Alarm receiver for polling service.
 *         
 */
public class AlarmReceiver extends BroadcastReceiver {

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context,
	 * android.content.Intent)
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// Taken first so the device cannot sleep before the service starts; it is not released
		// here.
		WakeLockManagerService.acquireWakeLock(context);
		context.startService(new Intent(context, NotificationService.class));
	}

}

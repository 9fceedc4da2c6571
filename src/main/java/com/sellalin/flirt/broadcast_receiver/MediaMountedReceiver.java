/*
 * Schedules the same repeating wake-up alarm as the boot receiver, here on the received broadcast,
 * so polling resumes once it arrives.
 */
package com.sellalin.flirt.broadcast_receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * 
 * Media mounted broadcast receiver. Schedules the repeating notification alarm.
 *         
 */
public class MediaMountedReceiver extends BroadcastReceiver {
	
	/* (non-Javadoc)
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		AlarmManager alarmManager = (AlarmManager) context.
				getSystemService(Context.ALARM_SERVICE);
		// Same request code, flags and target as the boot receiver, so whichever runs later
		// replaces the existing alarm instead of adding a second one.
		PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, new 
				Intent(context, AlarmReceiver.class), 0);
		// First fire 90000 ms (90 s) from now, then every 300000 ms (5 min), waking the device if
		// needed.
		alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime()
						+ 90000L,
				300000L, alarmIntent);
	}

}

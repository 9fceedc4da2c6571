/*
 * Schedules a repeating wake-up alarm that sends the alarm receiver its broadcast, starting the
 * notification polling cycle when the broadcast arrives.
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
 * Boot broadcast receiver. Schedules the repeating notification alarm.
 *         
 */
public class BootReceiver extends BroadcastReceiver {
	
	/* (non-Javadoc)
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		AlarmManager alarmManager = (AlarmManager) context.
				getSystemService(Context.ALARM_SERVICE);
		// Request code 0 and no flags match the pending intent the media-mounted receiver builds,
		// so a second registration replaces the alarm rather than adding one.
		PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, new 
				Intent(context, AlarmReceiver.class), 0);
		// First fire is 90000 ms (90 s) from now, then every 300000 ms (5 min), waking the device
		// if asleep.
		alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime()
						+ 90000L,
				300000L, alarmIntent);
	}

}

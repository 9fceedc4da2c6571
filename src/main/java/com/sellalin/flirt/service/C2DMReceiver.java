/*
 * Reacts to C2DM registration results, incoming messages and retries. A new id is reported to the
 * notifications server and stored, an unregistration reports the previously stored id, and
 * SERVICE_NOT_AVAILABLE schedules a RETRY broadcast with a doubling backoff. A message carrying a
 * profile name posts a status-bar notification that opens FlirtView, and a RETRY registers again
 * with the sender id from ServiceController. startServiceWithWakeLock takes the static wake lock
 * that onReceive's finally block gives back, so the two must stay paired.
 */
package com.sellalin.flirt.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;

import com.sellalin.common.http.HttpTransaction;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.parser.ServiceController;
import com.sellalin.flirt.utils.ContextHolder;
import com.sellalin.flirt.view.FlirtView;
import com.sellalin.flirt.view.R;

import java.net.URLEncoder;

/**
 * Handles C2DM registration, incoming-message and retry broadcasts. Every call ends by releasing
 * the shared wake lock in the finally block when it is held; the retry alarm comes here without it.
 */
public class C2DMReceiver extends BroadcastReceiver {

	/**
	 * One lock for all instances. It is built lazily in startServiceWithWakeLock and released only
	 * in onReceive.
	 */
	private static PowerManager.WakeLock wakeLock;

	@Override
	public void onReceive(Context context, Intent intent) {
		String msg = "onReceive(): " + intent.getAction();
		
		try {
			if (intent.getAction().equals("com.google.android.c2dm.intent.REGISTRATION")) {

				String registrationId = intent.getStringExtra("registration_id");
				String error = intent.getStringExtra("error");
				String removed = intent.getStringExtra("unregistered");
				msg = "dmControl: registrationId = " + registrationId + ",\n\n error = " + error + ", removed = " + removed;

				// The checks run in order: an unregistration wins over an error, and an error wins
				// over a new id.
				if (removed != null) {
					
					// The old id is read before it is cleared, because the server needs it to drop
					// this device (FILTER=<vuid>-0).
					String oldDeviceKey = ContextHolder.getRegistrationId(context);
					ContextHolder.clearRegistrationId(context);
					msg = "onUnregistered() " + oldDeviceKey;
					C2DMReceiver.sendRegistrationToServer(context, oldDeviceKey, false);
				
				} else if (error != null) {
				
					ContextHolder.clearRegistrationId(context);
					msg = "Registration error " + error;
					msg = "Error with C2DM: " + error;
				
					// Only this error schedules a retry; any other error just leaves the id
					// cleared.
					if ("SERVICE_NOT_AVAILABLE".equals(error)) {
						SharedPreferences settings = context.getSharedPreferences("com.google.android.c2dm", Context.MODE_PRIVATE);
						// With no stored value the first retry waits 30000 ms; the stored value
						// then grows to 60000, then 120000 and so on.
						long backoff = settings.getLong("backoff", 30000L);

						msg = "Scheduling registration retry, backoff = " + backoff;
						Intent retryIntent = new Intent("com.google.android.c2dm.intent.RETRY");
						// Request code 0 and flags 0 give an equal PendingIntent on each call, so
						// a new alarm replaces any retry still pending instead of adding one.
						PendingIntent retryPIntent = PendingIntent.getBroadcast(context, 0 /*requestCode*/, retryIntent, 0 /*flags*/);
						AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
						am.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + backoff, retryPIntent);
						// Next retry should wait longer.
						backoff *= 2;
						SharedPreferences.Editor editor = settings.edit();
						editor.putLong("backoff", backoff);
						editor.commit();
					}
				} else {
					// Send the registration id to the notifications server
					try {
						msg = "onRegistered() " + registrationId;
						// The server is called before the id is saved, so if that call throws, the
						// catch below skips saving dm_registration.
						C2DMReceiver.sendRegistrationToServer(context, registrationId, true);
						
						SharedPreferences settings = context.getSharedPreferences("com.google.android.c2dm", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = settings.edit();
						editor.putString("dm_registration", registrationId);
						editor.commit();
						
					} catch (Exception ex) {
						msg = "Registration error " + ex.getMessage();
						Log.e("C2DMReceiver", msg, ex);
					}
				}
			} else if (intent.getAction().equals("com.google.android.c2dm.intent.RECEIVE")) {
				//handle incoming message from c2dm server
				String type = (String)intent.getExtras().getString("type");
				String persona = (String)intent.getExtras().getString("profile_name");
				msg = "message type: "+type+" - profile name: "+persona;
				
				// A message without profile_name posts nothing.
				if (persona != null) {
					NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
					int icon = R.drawable.icon_status_notify;
					long when = System.currentTimeMillis();
					CharSequence tickerText = context.getText(R.string.new_message);
					String appName = context.getString(R.string.app_name);
					String appMessage = context.getString(R.string.new_message_from) + " " + persona;

					Notification notification = new Notification(icon, tickerText, when);

					notification.flags = Notification.FLAG_AUTO_CANCEL;
					notification.defaults |= Notification.DEFAULT_SOUND;

					Intent notificationIntent = new Intent(context, FlirtView.class);
					notificationIntent.putExtra("EXTRA_ACTIVITY", 10);
					notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
					notification.setLatestEventInfo(context, appName, appMessage, contentIntent);

					// Uptime in milliseconds gives each message its own id, so a new notification
					// adds an entry instead of replacing the last; the int cast keeps only the low
					// 32 bits.
					int notificationId = (int) SystemClock.uptimeMillis();
					notificationManager.notify(notificationId, notification);

					msg = "notification launched " + notificationId;
				}
			} else if (intent.getAction().equals("com.google.android.c2dm.intent.RETRY")) {

				 ServiceController sc = ServiceController.getInstance();
				 ContextHolder.register(context, sc.getC2dmSenderId(context));
			}

		} finally {
			
			if (wakeLock != null && wakeLock.isHeld()){
				wakeLock.release();
			
			}
			
		}
	}

	/**
	 * Acquires the shared partial wake lock, then hands the intent to this receiver, whose
	 * onReceive releases the lock when it is done.
	 */
	static void startServiceWithWakeLock(Context context, Intent intent) {
		if (wakeLock == null) {
			PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "C2DM_LIB");
		}
		wakeLock.acquire();
		
		// onReceive runs synchronously on a fresh instance, so the lock is already released when
		// this returns.
		new C2DMReceiver().onReceive(context, intent);
	}
	
	
	/**
	 * Registers (register true) or unregisters (register false) the device with the notifications
	 * server. Registering gives FILTER=<vuid>-1 and EVENT_TYPE=22-1; unregistering gives -0 on
	 * both.
	 */
	private static void sendRegistrationToServer(Context context, String registrationId, boolean register) {
		
		String action = "performVuRegistration() ";
		action += register ? "register" : "unregister";

		// Logged in, the session token identifies the user; otherwise the key from
		// ServiceController does.
		String vuid = "";
		if (ModelRegistry.getInstance().getLoginModel().isLoggedIn())
			vuid = ModelRegistry.getInstance().getLoginModel().getSessionToken();
		else
			vuid = ServiceController.getInstance().getBckey();

		StringBuilder url = new StringBuilder();

		url.append(ServiceController.getInstance().resolvePlatform(context, context.getString(R.string.base_notifications_sub_url)));
		url.append("?APPLICATION_ID=");
		url.append(context.getString(R.string.pn_app_id));
	
		// For example, vuid "abc" and language "en" give
		// ...&FILTER=abc-1&EVENT_TYPE=22-1&LANGUAGE=EN&EXTERNAL_REF=abc&TOKEN=<encoded id> when
		// registering.
		url.append("&FILTER=");
		url.append(vuid);
		url.append(register ? "-1" : "-0");
	
		url.append("&EVENT_TYPE=");
		url.append(22);
		url.append(register ? "-1" : "-0");
		url.append("&LANGUAGE=");
		url.append(context.getString(R.string.language).toUpperCase());
		url.append("&EXTERNAL_REF=");
		url.append(vuid);
	
		// With a null id the TOKEN parameter is left out.
		if (registrationId != null) {
			url.append("&TOKEN=" + URLEncoder.encode(registrationId));
		}
	
		HttpTransaction transaction = new HttpTransaction(context);
		transaction.setUrl(url.toString());
		transaction.start();
	}
}

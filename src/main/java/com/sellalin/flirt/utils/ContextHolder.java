package com.sellalin.flirt.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Push (C2DM) registration: asks the push service for a registration id and keeps the sender id
 * and the registration id in the "com.google.android.c2dm" preferences, where C2DMReceiver stores
 * the id it is given.
 */
public final class ContextHolder {

	private static final String PREFERENCES = "com.google.android.c2dm";
	private static final String REGISTRATION_ID = "dm_registration";
	private static final String SENDER_ID = "dm_sender_id";

	/**
	 * Sends the REGISTER request for this sender id. The push service answers with a
	 * REGISTRATION broadcast to C2DMReceiver.
	 */
	public static void register(Context context, String senderId) {
		setSenderId(context, senderId);
		Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER");
		intent.setPackage("com.google.android.gsf");
		intent.putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
		intent.putExtra("sender", senderId);
		context.startService(intent);
	}

	/**
	 * Returns "" when no registration id is stored.
	 */
	public static String getRegistrationId(Context context) {
		return preferences(context).getString(REGISTRATION_ID, "");
	}

	public static void clearRegistrationId(Context context) {
		preferences(context).edit().remove(REGISTRATION_ID).commit();
	}

	/**
	 * Returns "" when no sender id is stored.
	 */
	public static String getSenderId(Context context) {
		return preferences(context).getString(SENDER_ID, "");
	}

	public static void setSenderId(Context context, String senderId) {
		preferences(context).edit().putString(SENDER_ID, senderId).commit();
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}

// Stand-in for the VoIP client library's phone logger (com.quatavex.android.PhoneLogger): writes
// each line to the log.
package com.quatavex.android;

import com.quatavex.android.util.Logger;

public final class PhoneLogger {
	private static final PhoneLogger INSTANCE = new PhoneLogger();

	public static PhoneLogger getInstance() {
		return INSTANCE;
	}

	public void init() {
	}

	public void log(String message) {
		Logger.getInstance().info(message);
	}
}

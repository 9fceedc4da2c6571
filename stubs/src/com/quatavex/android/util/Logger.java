// Stand-in for the VoIP client library's logger (com.quatavex.android.util.Logger): writes to the
// Android log, or to standard error where there is none (the stand-in VoIP server's own JVM).
package com.quatavex.android.util;

import android.util.Log;

public final class Logger {
	private static final Logger INSTANCE = new Logger();

	public static Logger getInstance() {
		return INSTANCE;
	}

	public void warn(String message) {
		try {
			Log.w("quatavex", message);
		} catch (Throwable e) {
			System.err.println("quatavex: " + message);
		}
	}

	public void info(String message) {
		try {
			Log.i("quatavex", message);
		} catch (Throwable e) {
			System.err.println("quatavex: " + message);
		}
	}
}

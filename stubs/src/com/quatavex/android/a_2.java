// Stand-in for the VoIP client library's codec logger (com.quatavex.android.a_2): b() gives the
// shared instance and e(...) writes an entry to the log.
package com.quatavex.android;

import com.quatavex.android.util.Logger;

public final class a_2 {
	private static final a_2 INSTANCE = new a_2();

	public static a_2 b() {
		return INSTANCE;
	}

	public void e(String message) {
		Logger.getInstance().info(message);
	}
}

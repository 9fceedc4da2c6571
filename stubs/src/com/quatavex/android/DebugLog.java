// Stand-in for the VoIP client library's debug log (com.quatavex.android.DebugLog): writes to the
// log.
package com.quatavex.android;

import com.quatavex.android.util.Logger;

public final class DebugLog {
	private static final DebugLog INSTANCE = new DebugLog();

	public static DebugLog getInstance() {
		return INSTANCE;
	}

	public void log(String message) {
		Logger.getInstance().info(message);
	}
}

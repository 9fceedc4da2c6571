// Stand-in for the VoIP client library's phone logger (com.quatavex.android.PhoneLogger): keeps the
// lines logged since init() and writes each to the log.
package com.quatavex.android;

import com.quatavex.android.util.Logger;

import java.util.ArrayList;
import java.util.List;

public final class PhoneLogger {
	private static final PhoneLogger INSTANCE = new PhoneLogger();
	private final List<String> mLines = new ArrayList<String>();

	public static PhoneLogger getInstance() {
		return INSTANCE;
	}

	public synchronized void init() {
		mLines.clear();
	}

	public synchronized void log(String message) {
		mLines.add(message);
		Logger.getInstance().info(message);
	}

	public synchronized List<String> getLines() {
		return new ArrayList<String>(mLines);
	}
}

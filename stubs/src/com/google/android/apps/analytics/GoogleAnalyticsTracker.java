// Stand-in for the analytics library's com.google.android.apps.analytics.GoogleAnalyticsTracker:
// keeps the tracker's account, custom variables and dispatch count in memory; nothing is sent.
package com.google.android.apps.analytics;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;

public class GoogleAnalyticsTracker {

	private static GoogleAnalyticsTracker instance;

	public String accountId;
	public final Map<Integer, String> customVars = new HashMap<Integer, String>();
	public int dispatches;

	public static GoogleAnalyticsTracker getInstance() {
		if (instance == null) {
			instance = new GoogleAnalyticsTracker();
		}
		return instance;
	}

	public void start(String accountId, Context context) {
		this.accountId = accountId;
	}

	public boolean setCustomVar(int index, String name, String value) {
		customVars.put(index, name + "=" + value);
		return true;
	}

	public boolean dispatch() {
		dispatches++;
		return true;
	}
}

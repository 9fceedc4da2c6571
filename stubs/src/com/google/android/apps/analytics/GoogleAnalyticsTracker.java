// Stand-in for the analytics library's com.google.android.apps.analytics.GoogleAnalyticsTracker:
// takes the tracker's account and custom variables; nothing is kept or sent.
package com.google.android.apps.analytics;

import android.content.Context;

public class GoogleAnalyticsTracker {

	private static GoogleAnalyticsTracker instance;

	public static GoogleAnalyticsTracker getInstance() {
		if (instance == null) {
			instance = new GoogleAnalyticsTracker();
		}
		return instance;
	}

	public void start(String accountId, Context context) {
	}

	public boolean setCustomVar(int index, String name, String value) {
		return true;
	}

	public boolean dispatch() {
		return true;
	}
}

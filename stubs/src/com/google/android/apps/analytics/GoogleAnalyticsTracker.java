// Stand-in for the analytics library's com.google.android.apps.analytics.GoogleAnalyticsTracker:
// getInstance() gives the one tracker, start(account, context) starts it, trackEvent(category,
// action, label) records an event (the app's event call has no value, the library's fourth
// argument), trackPageView(page) a page view, dispatch() dispatches what was recorded and stop()
// stops it; custom variables are taken and dropped. Everything stays in memory; nothing is sent.
package com.google.android.apps.analytics;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;

public class GoogleAnalyticsTracker {

	private static GoogleAnalyticsTracker instance;

	public String accountId;
	public final List<String> pending = new ArrayList<String>();
	public final List<String> dispatched = new ArrayList<String>();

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
		return true;
	}

	public void trackEvent(String category, String action, String label) {
		pending.add("event:" + category + "/" + action + "/" + label);
	}

	public void trackPageView(String page) {
		pending.add("page:" + page);
	}

	public boolean dispatch() {
		if (accountId == null) {
			return false;
		}
		dispatched.addAll(pending);
		pending.clear();
		return true;
	}

	public void stop() {
		accountId = null;
	}
}

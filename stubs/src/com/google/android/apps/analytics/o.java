// Stand-in for the analytics library's tracker as the app names it (class o): a() gives the one
// tracker, a(account, context) starts it, a(category, action, label) records an event, a(page)
// a page view, b() dispatches what was recorded and d() stops it. Everything stays in memory;
// nothing is sent.
package com.google.android.apps.analytics;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;

public class o {

	private static o instance;

	public String accountId;
	public final List<String> pending = new ArrayList<String>();
	public final List<String> dispatched = new ArrayList<String>();

	public static o a() {
		if (instance == null) {
			instance = new o();
		}
		return instance;
	}

	public void a(String accountId, Context context) {
		this.accountId = accountId;
	}

	public void a(String category, String action, String label) {
		pending.add("event:" + category + "/" + action + "/" + label);
	}

	public void a(String page) {
		pending.add("page:" + page);
	}

	public boolean b() {
		if (accountId == null) {
			return false;
		}
		dispatched.addAll(pending);
		pending.clear();
		return true;
	}

	public void d() {
		accountId = null;
	}
}

/*
 * Keeps process-wide app state in one lazily created instance: a last-updated date, a numeric
 * timestamp and a growing list of voice message actions. Callers reach it through getInstance, and
 * reset drops the instance so the next getInstance call starts with an empty list.
 */
package com.sellalin.flirt.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class AppState {

	private static AppState instance = null;
	private Date lastUpdated = null;
	private long timestamp = 0l;
	private List actions = null;
	
	private AppState() {
		actions = new ArrayList();
	}
	
	public static AppState getInstance() {
		if (instance == null) {
			instance = new AppState();
		}
		return instance;
	}
	
	public final void setLastUpdated(final Date lastUpdated) {
		this.lastUpdated = lastUpdated;
	}
	
	public final long getTimestamp() {
		return timestamp;
	}
	
	public final void setTimestamp(final long timestamp) {
		this.timestamp = timestamp;
	}
	
	public final void addAction(VoiceMessage action) {
		actions.add(action);
	}
	
	@SuppressWarnings("unchecked")
	public final List getActions() {
		// Returns the live list, so a caller's changes alter the stored actions.
		return actions;
	}
	
	public static void reset() {
		instance = null;
	}
}

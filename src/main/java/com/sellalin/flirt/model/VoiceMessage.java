/*
 * A plain message record, not a tree node, with an id, status, creation time, duration, sender
 * name and sender link; the numbers start at 0 and the objects at null until set.
 */
package com.sellalin.flirt.model;

import java.util.Date;

public final class VoiceMessage {

	/* message id */ 
	private long id;
	/* message status */ 
	private int status;
	/* message creation time */ 
	private Date timestamp;
	/* message duration */
	private int duration;
	/* message sender */
	private String senderName;
	/* message sender url */
	private String senderUrl;

	public VoiceMessage() {
		
	}
	
	public long getId() {
		return id;
	}
	
	public void setId(final long id) {
		this.id = id;
	}
	
	public void setStatus(final int status) {
		this.status = status;
	}

	/**
	 * Stored in timestamp; only the id, sender name and sender link have getters.
	 */
	public void setDate(final Date date) {
		this.timestamp = date;
	}

	public void setDuration(final int duration) {
		this.duration = duration;
	}
	
	public String getSenderName() {
		return this.senderName;
	}
	
	public void setSenderName(final String name) {
		this.senderName = name;
	}
	
	public String getSenderUrl() {
		return this.senderUrl;
	}
	
	public void setSenderUrl(final String url) {
		this.senderUrl = url;
	}
	
}

/*
 * Groups one conversation's items as a tree folder and records the other participant along with
 * unread and message counts.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeFolder;

public final class ThreadModel extends TreeFolder {

	private UserModel participant = null;
	private Integer unreadCount = null;
	private Integer messageCount = null;
	
	public ThreadModel() {
		super("thread_model");
	}
	
	/**
	 * Also drops the participant, but the two counts keep their values.
	 */
	@Override
	public final void clearChildren() {
		super.clearChildren();
		participant = null;
	}
	
	public final void setParticipant(UserModel participant) {
		this.participant = participant;
	}
	
	public final UserModel getParticipant() {
		return participant;
	}
	
	public final void setUnreadCount(Integer unreadCount) {
		this.unreadCount = unreadCount;
	}
	
	public final Integer getUnreadCount() {
		return unreadCount;
	}
	
	public final void setMessageCount(final Integer messageCount) {
		this.messageCount = messageCount;
	}
}

/*
 * Lists message threads as children of a base model and keeps unread and thread counts beside
 * them.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeNode;

import java.util.ArrayList;
import java.util.List;

public final class MessagesModel extends BaseModel {

	private Integer unreadCount = null;
	private Integer threadCount = null;
	
	public MessagesModel() {
		super("messages_model");
	}
	
	/**
	 * Clears the counts along with the children, so stale totals don't outlive the threads.
	 */
	@Override
	public final void clearChildren() {
		super.clearChildren();
		threadCount = null;
		unreadCount = null;
	}
	
	public final void setUnreadCount(Integer unreadCount) {
		this.unreadCount = unreadCount;
	}
	
	public final void setThreadCount(final Integer threadCount) {
		this.threadCount = threadCount;
	}
	
	/**
	 * Returns a new list of only the ThreadModel children, in getChildren order; other child types
	 * are skipped, and having no threads gives an empty list.
	 */
	@SuppressWarnings("unchecked")
	public final List getThreads() {
		final ArrayList ret = new ArrayList();
		List<TreeNode> children = getChildren();
		for (TreeNode child : children) {
			if (child instanceof ThreadModel) {
				ThreadModel thread = (ThreadModel) child;
				ret.add(thread);
			}
		}
		return ret;
	}
}

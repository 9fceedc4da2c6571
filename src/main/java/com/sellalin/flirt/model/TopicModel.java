/*
 * A tree folder for one topic, holding its title and reply count; the count can be set but not
 * read here.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeFolder;

public final class TopicModel extends TreeFolder {

	private String title = null;
	private Integer replyCount = null;
	
	public TopicModel() {
		super("topic_model");
	}
	
	public final void setTitle(final String title) {
		this.title = title;
	}
	
	public final String getTitle() {
		return title;
	}
	
	public final void setReplyCount(final Integer replyCount) {
		this.replyCount = replyCount;
	}
}

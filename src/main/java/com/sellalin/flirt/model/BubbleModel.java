/*
 * Holds one chat bubble's numeric type, text and author as a tree node; each field is stored and
 * returned as given.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeNode;

public final class BubbleModel extends TreeNode {

	private Integer bubbleType = null;
	private String text = null;
	private String author = null;
	
	public BubbleModel() {
		super("bubble_model");
	}
	
	public final void setBubbleType(final Integer bubbleType) {
		this.bubbleType = bubbleType;
	}
	
	public final Integer getBubbleType() {
		return bubbleType;
	}
	
	public final void setText(final String text) {
		this.text = text;
	}
	
	public final String getText() {
		return text;
	}
	
	public final void setAuthor(final String author) {
		this.author = author;
	}
	
	public final String getAuthor() {
		return author;
	}
}

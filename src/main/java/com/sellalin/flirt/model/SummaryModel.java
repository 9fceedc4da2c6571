/*
 * A tree node named "summary_model" holding six display strings, all null until set; every one
 * except the subtitle can be read back through a getter.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeNode;

/**
 * 
 * The summary model.
 */
public final class SummaryModel extends TreeNode  {
	
	
	private String title = null;
	private String subtitle = null;
	private String description = null;
	private String footer = null;
	private String date = null;
	private String time = null;

	/**
	 * Constructor.
	 */
	public SummaryModel() {
		super("summary_model");
	}
	
	public void setTitle(final String title) {
		this.title = title;
	}
	
	public String getTitle() {
		return this.title;
	}
	
	public void setSubtitle(final String subtitle) {
		this.subtitle = subtitle;
	}
	
	public void setDescription(final String description) {
		this.description = description;
	}
	
	public String getDescription() {
		return this.description;
	}
	
	public void setFooter(final String footer) {
		this.footer = footer;
	}

	public String getFooter() {
		return this.footer;
	}
	
	/**
	 * The date and time are kept as plain strings, with no parsing or checking here.
	 */
	public void setDate(final String date) {
		this.date = date;
	}
	
	public String getDate() {
		return date;
	}
	
	public void setTime(final String time) {
		this.time = time;
	}
	
	public String getTime() {
		return time;
	}
}

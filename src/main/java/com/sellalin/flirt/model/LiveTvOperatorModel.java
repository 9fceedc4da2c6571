/*
 * A tree node named "livetv_operator_model" that stores operator details set through its setters;
 * only the description and id2 can be read back here.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeNode;

/**
 * ScheduleChannelModel.getEntries casts every child of a schedule entry to this type.
 */
public final class LiveTvOperatorModel extends TreeNode {

	// some basic attributes of this model
	private String name = null;
	private String description = null;
	private long id2 = 0l;
	private String code;
	private String logoUrl = null;
	private String website = null;
	private String phone = null;

	public LiveTvOperatorModel() {
		super("livetv_operator_model");
	}

	public void setName(final String name) {
		this.name = name;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public long getId2() {
		return id2;
	}
	
	public void setId2(final long id2) {
		this.id2 = id2;
	}

	public void setCode(final String code) {
		this.code = code;
	}

	/**
	 * Stores into logoUrl, while setL320Url fills website and setThumbnailUrl fills phone; none of
	 * these three fields is read back by this class.
	 */
	public void setP320Url(final String p320Url) {
		this.logoUrl = p320Url;
	}

	public void setL320Url(final String l320Url) {
		this.website = l320Url;
	}

	public void setThumbnailUrl(final String thumbnailUrl) {
		this.phone = thumbnailUrl;
	}
}

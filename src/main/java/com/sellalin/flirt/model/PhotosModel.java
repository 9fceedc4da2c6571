/*
 * Holds a photo's thumbnail URL, full URL and caption as a tree node.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeNode;

public final class PhotosModel extends TreeNode {

	private String thumbnailUrl = null;
	private String fullUrl = null;
	private String caption = null;
	
	public PhotosModel() {
		super("photos_model");
	}
	
	/**
	 * CallsModel.getCallKeys reads this value and skips callers whose thumbnail URL is null or
	 * empty.
	 */
	public final String getThumbnailUrl() {
		return thumbnailUrl;
	}
	
	public final void setThumbnailUrl(final String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public final String getFullUrl() {
		return fullUrl;
	}
	
	public final void setFullUrl(final String fullUrl) {
		this.fullUrl = fullUrl;
	}
	
	public final String getCaption() {
		return caption;
	}
	
	public final void setCaption(final String caption) {
		this.caption = caption;
	}
}

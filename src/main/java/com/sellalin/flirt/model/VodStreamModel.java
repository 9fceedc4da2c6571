/*
 * Holds one video stream's name and URL as a tree node; only the URL can be read back.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeNode;

public final class VodStreamModel extends TreeNode {

	private String streamName = null;
	private String url = null;
	
	public VodStreamModel() {
		super("vod_stream_model");
	}
	
	public final void setStreamName(final String name) {
		this.streamName = name;
	}
	
	public final void setUrl(final String url) {
		this.url = url;
	}
	
	public final String getUrl() {
		return url;
	}
}

/*
 * Describes one message attachment as a tree node with a type, a file name and an upload flag, and
 * turns these into a URL by joining the file name to a prefix taken from a container model.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeNode;

public final class AttachmentModel extends TreeNode {

	private String type = null; // photo, gift, audio or video
	private String fileName = null;
	private Boolean uploaded = null;
	
	public AttachmentModel() {
		super("attachment_model");
	}
	
	public final void setType(String type) {
		this.type = type;
	}
	
	public final String getType() {
		return type;
	}
	
	public final void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	public final String getFileName() {
		return fileName;
	}
	
	/**
	 * type must be set first, as it is dereferenced. Matching ignores case, and an unknown type
	 * gives null. Example: photo, inbox true, getExtra() "e" and file "f" give "e/f"; gift ignores
	 * inbox and gives title/file.jpg.
	 */
	public final String buildUrl(BaseModel container, boolean inbox) {
		String ret = null;
		if (type.equalsIgnoreCase("audio")) {
			ret = (inbox ? container.getTag() : container.getNote()) + fileName;
		} else if (type.equalsIgnoreCase("video")) {
			ret = (inbox ? container.getToken() : container.getCode()) + fileName;
		} else if (type.equalsIgnoreCase("photo")) {
			ret = (inbox ? container.getExtra() : container.getLabel()) + "/" + fileName;
		} else if (type.equalsIgnoreCase("gift")) {
			ret = container.getTitle() + "/" + fileName + ".jpg";
		}
		return ret;
	}
	
	public final void setUploaded(Boolean uploaded) {
		this.uploaded = uploaded;
	}
	
	public final boolean isUploaded() {
		// A flag that was never set counts as not uploaded.
		return uploaded != null ? uploaded.booleanValue() : false;
	}
}

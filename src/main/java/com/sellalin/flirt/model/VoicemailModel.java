/*
 * A tree node named "voicemail_model" linking a sent date and a URL to the UserModel that sent it;
 * each value is null until its setter runs.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeNode;

import java.util.Date;

public final class VoicemailModel extends TreeNode {

	private Integer voicemailId = null; 
	private Date sentDate = null;
	private String url = null;
	private UserModel sender = null;
	
	public VoicemailModel() {
		super("voicemail_model");
	}
	
	public void setSentDate(final Date sentDate) {
		this.sentDate = sentDate;
	}
	
	public Date getSentDate() {
		return this.sentDate;
	}
	
	public void setUrl(final String url) {
		this.url = url;
	}
	
	public String getUrl() {
		return this.url;
	}
	
	public void setSender(final UserModel sender) {
		this.sender = sender; 
	}
	
	public UserModel getSender() {
		return this.sender;
	}
}

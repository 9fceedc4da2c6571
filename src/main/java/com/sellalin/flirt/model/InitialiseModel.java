/*
 * Carries start-up values as a tree node: a version number, a token, a server URL and a device id.
 * Version and server URL can be read back; token and device id are only set here.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeNode;

public final class InitialiseModel extends TreeNode {

	private Integer version = null;
	private String token = null;
	private String serverUrl = null;
	private String deviceId = null;
	
	public InitialiseModel() {
		super("initialise_model");
	}
	
	public final Integer getVersion() {
		return version;
	}
	
	public final void setVersion(final Integer version) {
		this.version = version;
	}
	
	public final void setToken(final String token) {
		this.token = token;
	}
	
	public final String getServerUrl() {
		return serverUrl;
	}
	
	public final void setServerUrl(final String url) {
		this.serverUrl = url;
	}
	
	public final void setDeviceId(final String deviceId) {
		this.deviceId = deviceId;
	}
}

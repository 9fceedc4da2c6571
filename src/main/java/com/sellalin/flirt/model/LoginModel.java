/*
 * Holds the login session: profile, member id, session token and credentials. reset returns it to
 * a logged-out state but keeps the stored username, password, email and avatar URL.
 */
package com.sellalin.flirt.model;

public final class LoginModel extends BaseModel {

	private UserModel profile = null;
	private Integer memberId = null;
	private String sessionToken = null;
	private String username = null;
	private String password = null;
	private String email = null;
	private String avatarUrl = null;
	
	/**
	 * Starts with an empty profile, so getProfile is non-null until setProfile(null) is called.
	 */
	public LoginModel() {
		super("login_model");
		profile = new UserModel();
	}
	
	public final void setProfile(UserModel profile) {
		this.profile = profile;
	}
	
	public final UserModel getProfile() {
		return profile;
	}
	
	public final void setMemberId(Integer memberId) {
		this.memberId = memberId;
	}
	
	public final Integer getMemberId() {
		return memberId;
	}
	
	public final void setSessionToken(final String sessionToken) {
		this.sessionToken = sessionToken;
	}
	
	public final String getSessionToken() {
		return sessionToken;
	}
	
	public final boolean hasSessionToken() {
		return sessionToken != null && sessionToken.length() > 0;
	}
	
	public final void setUsername(final String username) {
		this.username = username;
	}
	
	public final void setPassword(final String password) {
		this.password = password;
	}
	
	/**
	 * Only null counts as logged out, so an empty token gives true here but false from
	 * hasSessionToken.
	 */
	public final boolean isLoggedIn() {
		return sessionToken != null;
	}
	
	public final void reset() {
		this.sessionToken = null;
		this.memberId = null;
		this.profile = new UserModel();
	}
	
	@Override
	public final void clearChildren() {
		super.clearChildren();
	}
}

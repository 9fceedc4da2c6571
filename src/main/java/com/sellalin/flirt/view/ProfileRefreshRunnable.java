/*
 * Reloads the profile avatar from the profile view's current avatar cache key; as a Runnable it
 * can be posted to the UI thread.
 */
package com.sellalin.flirt.view;

final class ProfileRefreshRunnable implements Runnable {

	private MemberProfileView profileView;

	ProfileRefreshRunnable(MemberProfileView profileView) {
		this.profileView = profileView;
	}

	@Override
	public final void run() {
        profileView.loadAvatar(profileView.avatarCacheKey);
	}
	
}

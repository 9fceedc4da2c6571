/*
 * Updates the VoIP phone view for a call status code: 1 for hung up, 2 for answered and 3 for
 * ringing, as the log texts label them. Each of these cases logs the event and picks a status
 * string. Case 1 also stops the call timer, and case 2 starts it. The status view then shows the
 * chosen string.
 */
package com.sellalin.flirt.view;

import com.quatavex.android.DebugLog;

final class VoipStatusRunnable implements Runnable {

	VoipStatusRunnable(VoipStatusListener owner, final int code) {
		this.owner = owner;
		this.state = code;
	}
	
	@Override
	public final void run() {
		// Any other code keeps this empty string, so the status view is cleared.
		String statusString = "";
		switch (this.state) {
			case 1:
				DebugLog.getInstance().log(
					new StringBuilder(getClass().getSimpleName())
						.append(".statusChangedEvent(): hungup").toString());
				statusString = owner.view.getString(
					R.string.voip_phone_view_connection_disconnected);
				VoipPhoneView.stopCallTimer(owner.view);
				break;
			case 2:
				DebugLog.getInstance().log(
					new StringBuilder(getClass().getSimpleName())
					.append(".statusChangedEvent(): answered").toString());
				statusString = owner.view.getString(
					R.string.voip_phone_view_connection_connected);
					VoipPhoneView.startCallTimer(owner.view);
				break;
			case 3:
				DebugLog.getInstance().log(
					new StringBuilder(getClass().getSimpleName())
					.append(".statusChangedEvent(): ringing").toString());
				statusString = owner.view.getString(
					R.string.voip_phone_view_connection_connecting);
				break;
		}
		owner.view.statusView.setText(statusString);
	}

	private VoipStatusListener owner;
	private final int state;
    
    
}

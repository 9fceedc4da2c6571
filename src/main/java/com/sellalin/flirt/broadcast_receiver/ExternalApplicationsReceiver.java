/*
 * Reacts to an external broadcast by reading the saved login state and, for a logged-in user with
 * a profile, either ensuring a messaging sender id is stored or restarting a polling service whose
 * timestamp has gone stale.
 */
package com.sellalin.flirt.broadcast_receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sellalin.common.tree.TreeNode;
import com.sellalin.flirt.model.LoginModel;
import com.sellalin.flirt.parser.ServiceController;
import com.sellalin.flirt.utils.ContextHolder;
import com.sellalin.flirt.service.NotificationService;
import com.sellalin.flirt.view.BaseView;

/**
 * External applications broadcast receiver.
 *         
 */
public class ExternalApplicationsReceiver extends BroadcastReceiver {


	@Override
	public void onReceive(Context context, Intent intent) {
		LoginModel loginModel = null;
		try {
			// Any read or cast failure is swallowed, leaving the model null so nothing below runs.
			loginModel = (LoginModel) TreeNode.readFrom(context.openFileInput("user.dat"));
		} catch (Exception e) {
		}
		if (loginModel != null && loginModel.isLoggedIn() && loginModel.getProfile() != null) {
			if(BaseView.supportsC2dm()) {
				String senderId = ContextHolder.getSenderId(context);
				if(senderId == null || senderId.length() <= 0) {
					ContextHolder.setSenderId(context, ServiceController.getInstance().getC2dmSenderId(context));
				}
			} else {
				if (NotificationService.isServiceRunning(context)) {
					long serviceTimestamp = NotificationService.getServiceTimestamp(context);
					// Restarts only when the stored timestamp is older than interval times (retry
					// limit + 1); for example 300000 and 2 give 900000 ms.
					if (System.currentTimeMillis() - serviceTimestamp  >  NotificationService.notificationInterval * (NotificationService.retryLimit + 1)) {
						context.startService(new Intent(context, NotificationService.class));
					}
				}
			}
		}
		
	}
	
}

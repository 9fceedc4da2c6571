package com.sellalin.flirt.view;

import android.content.Context;

import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.parser.FlirtRequest;

/**
 * FlirtRequest implementation for resetting a user's call status.
 */
final class ResetCallStatusTask extends FlirtRequest {
    /** Host LogoutConfirmClickListener initializing the task */
    private LogoutConfirmClickListener host;

    /**
     * Creates a new ResetCallStatusTask to reset call status from the specified
     * host view.
     * 
     * @param listener Host LogoutConfirmClickListener triggering the request
     * @param context The context from which this task is run
     */
    ResetCallStatusTask(LogoutConfirmClickListener listener, Context context) {
        super(context);
        host = listener;
    }

    @Override
    protected void onSuccess(int result) {
        // Runs for any result value. The telephony account id is cleared and the call status set to 0 before the
        // host base view signs out of the removed account.
        ModelRegistry.getInstance().getLoginModel().getProfile().setAccountNumber(null);
        ModelRegistry.getInstance().getLoginModel().getProfile().setCallStatus(Integer.valueOf(0));
        // Signing out shows a progress dialog, so it runs on the UI thread, not this request's.
        host.baseView.runOnUiThread(new Runnable() {
            public void run() {
                host.baseView.signOut();
            }
        });
    }
}

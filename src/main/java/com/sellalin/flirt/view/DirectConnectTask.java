package com.sellalin.flirt.view;

import android.content.Context;

import com.sellalin.flirt.parser.FlirtRequest;

/**
 * Request run for the DirectConnectView.
 */
final class DirectConnectTask extends FlirtRequest {
    /** Host DirectConnectView */
    private DirectConnectView directConnectView;

    /**
     * Creates a new DirectConnectTask.
     * 
     * @param view
     *            Host DirectConnectView
     * @param context
     *            The context from which this task is run
     */
    DirectConnectTask(DirectConnectView view, Context context) {
        super(context);
        directConnectView = view;
    }

    @Override
    protected void onSuccess(int result) {
        // Progress is dismissed first, whatever the result.
        dismissProgress();

        // 1 posts success to the UI thread, 0 retries verification, and any other value shows
        // failure. Success and failure appear only while active is non-null and true.
        if (result == 1) {
            if (directConnectView.active != null && directConnectView.active) {
                directConnectView.runOnUiThread(
                        new DirectConnectSuccessRunnable(directConnectView));
            }
        } else if (result == 0) {
            directConnectView.retryVerification();
        } else {
            // Report any other result as a failure
            if (directConnectView.active != null && directConnectView.active) {
                directConnectView.showFailure();
            }
        }
    }

    @Override
    protected boolean handleError(Exception e) {
        // Progress is dismissed before the inherited error handling decides the return value.
        dismissProgress();
        return super.handleError(e);
    }
}

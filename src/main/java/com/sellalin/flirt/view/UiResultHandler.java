/*
 * Reports the outcome of a request started by a LoginForgotListener: codes 0 and -1 count as
 * success, any other as failure, and the message is shown on the login view's UI thread.
 */
package com.sellalin.flirt.view;

import android.content.Context;

import com.sellalin.flirt.parser.FlirtRequest;

/**
 * Populates the result based on the return code.
 */
final class UiResultHandler extends FlirtRequest {
    final LoginForgotListener holder;

    UiResultHandler(LoginForgotListener holder, Context context) {
        super(context);
        this.holder = holder;
    }

    /** {@inheritDoc} */
    @Override
    protected final void onSuccess(int resultCode) {
        final boolean showSuccess = resultCode == 0 || resultCode == -1;
        holder.loginView.runOnUiThread(new ShowLoginMessageRunnable(this, showSuccess));
    }
}

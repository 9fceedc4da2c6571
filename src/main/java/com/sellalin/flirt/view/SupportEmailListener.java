/*
 * Click handler for the login-failed dialog's support button. It dismisses the dialog, then has
 * the login view send an email built from the feedback address, the can't-log-in text and the
 * please-tell-us body string.
 */
package com.sellalin.flirt.view;

import android.app.Dialog;
import android.view.View;

final class SupportEmailListener implements View.OnClickListener {
    private LoginView loginView;
    private final Dialog dialog;
    
    SupportEmailListener(LoginView lv, Dialog dialog) {
        loginView = lv;
        this.dialog = dialog;
    }
    
    public void onClick(View view) {
        dialog.dismiss();
        loginView.sendEmail(loginView.getString(R.string.feedback_email_address),
            loginView.getString(R.string.i_cant_log_in),
            loginView.getString(R.string.email_body_please_tell_us));
    }
}

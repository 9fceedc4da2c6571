package com.sellalin.flirt.view;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the login-failed dialog and opens the forgotten password dialog without an error.
 */
final class ForgotPasswordListener implements View.OnClickListener {
    private LoginView loginView;
    private final Dialog dialog;
    
    ForgotPasswordListener(LoginView lv, Dialog dialog) {
        loginView = lv;
        this.dialog = dialog;
    }
    
    public void onClick(View view) {
        dialog.dismiss();
        LoginView.showForgottenPasswordDialog(loginView, false);
    }
}

package com.sellalin.flirt.view;

import android.view.View;

/**
 * Forgotten-password button. It opens the forgotten password dialog without an error.
 */
final class LoginCancelListener implements View.OnClickListener {
    private LoginView loginView;
    
    LoginCancelListener(LoginView loginView) {
        this.loginView = loginView;
    }
    
    public void onClick(View v) {
        LoginView.showForgottenPasswordDialog(loginView, false);
    }
}

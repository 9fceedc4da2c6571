package com.sellalin.flirt.view;

import android.view.View;

/**
 * Cancel button. It resets the login UI with updateUiState(false).
 */
final class LoginCancelListener implements View.OnClickListener {
    private LoginView loginView;
    
    LoginCancelListener(LoginView loginView) {
        this.loginView = loginView;
    }
    
    public void onClick(View v) {
        loginView.updateUiState(false);
    }
}

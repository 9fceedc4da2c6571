package com.sellalin.flirt.view;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the login-failed dialog and resets the login UI with updateUiState(false).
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
        loginView.updateUiState(false);
    }
}

/*
 * Click handler for the login-failed dialog's OK button that dismisses that dialog and does
 * nothing else.
 */
package com.sellalin.flirt.view;

import android.app.Dialog;
import android.view.View;

final class LoginFailedOkListener implements View.OnClickListener {
    private LoginView loginView;
    private final Dialog dialog;
    
    LoginFailedOkListener(LoginView lv, Dialog dialog) {
        loginView = lv;
        this.dialog = dialog;
    }
    
    public void onClick(View view) {
        dialog.dismiss();
    }
}

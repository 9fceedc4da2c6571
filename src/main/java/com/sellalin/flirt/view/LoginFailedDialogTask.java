/*
 * Builds and shows the login-failed dialog on the login view. Its OK, forgot-password and support
 * buttons each get a listener holding the same dialog, and each listener dismisses it.
 */
package com.sellalin.flirt.view;

import android.app.Dialog;
import android.widget.Button;

final class LoginFailedDialogTask implements Runnable {
    private LoginView loginView;
    
    LoginFailedDialogTask(LoginView lv) {
        loginView = lv;
    }
    
    public void run() {
        final Dialog dialog = new Dialog(loginView);
        dialog.setContentView(R.layout.login_failed_dialog);
        dialog.setTitle(R.string.login_failed);

        Button okButton = (Button)dialog.findViewById(R.id.ok_button);
        okButton.setOnClickListener(new LoginFailedOkListener(loginView, dialog));

        // The variable named close holds the forgot-password button, not a close button.
        Button close = (Button)dialog.findViewById(R.id.forgot_password_button);
        close.setOnClickListener(new ForgotPasswordListener(loginView, dialog));

        Button support = (Button)dialog.findViewById(R.id.support_button);
        support.setOnClickListener(new SupportEmailListener(loginView, dialog));
        
        dialog.show();
    }

}

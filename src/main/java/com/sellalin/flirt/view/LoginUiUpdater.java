package com.sellalin.flirt.view;

/**
 * Reopens the forgotten password dialog with its error shown, because showProgress is fixed at true.
 */
final class LoginUiUpdater implements Runnable {
    private LoginView loginView;
    private final boolean showProgress;
    
    LoginUiUpdater(LoginView view) {
        this.loginView = view;
        showProgress = true;
    }
    
    public void run() {
        LoginView.showForgottenPasswordDialog(loginView, showProgress);
    }

}

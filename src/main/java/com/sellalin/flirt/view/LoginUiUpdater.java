package com.sellalin.flirt.view;

/**
 * Always calls updateUiState(true), because showProgress is fixed at true.
 */
final class LoginUiUpdater implements Runnable {
    private LoginView loginView;
    private final boolean showProgress;
    
    LoginUiUpdater(LoginView view) {
        this.loginView = view;
        showProgress = true;
    }
    
    public void run() {
        loginView.updateUiState(showProgress);
    }

}

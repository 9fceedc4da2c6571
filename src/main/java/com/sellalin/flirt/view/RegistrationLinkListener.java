/*
 * Click handler that opens RegistrationView for a result with request code 29 and a null third
 * argument.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class RegistrationLinkListener implements View.OnClickListener {
    private LoginView loginView;
    
    RegistrationLinkListener(LoginView loginView) {
        this.loginView = loginView;
    }
    
    public void onClick(View v) {
        loginView.launchViewForResult(RegistrationView.class, 29, null);
    }
}

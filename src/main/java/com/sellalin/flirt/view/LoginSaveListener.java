/*
 * Handles the login button. It copies the typed username, password and remember choice into the
 * login view and records the choice in the settings model. It stores the credentials there only
 * when remembering, saves the settings, then starts the login with the typed values.
 */
package com.sellalin.flirt.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.sellalin.flirt.model.SettingsModel;

final class LoginSaveListener implements View.OnClickListener {
    private LoginView loginView;
    private final EditText usernameField;
    private final EditText passwordField;
    private final CheckBox rememberCheckBox;
    private final SettingsModel credentials;
    
    LoginSaveListener(LoginView loginView, EditText usernameField,
            EditText passwordField, CheckBox rememberCheckBox,
            SettingsModel be) {
        this.loginView = loginView;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
        this.rememberCheckBox = rememberCheckBox;
        this.credentials = be;
    }
    
    public void onClick(View v) {
        
        loginView.username = usernameField.getText().toString();
        loginView.password = passwordField.getText().toString();
        
        loginView.rememberCredentials = rememberCheckBox.isChecked();
        // The remember flag is stored whether the box is checked or not.
        credentials.setRememberCredentials(loginView.rememberCredentials);
        
        // When unchecked, credentials already in the settings are left as they were; nothing
        // clears them here.
        if(loginView.rememberCredentials) {
            credentials.setUsername(loginView.username);
            credentials.setPassword(loginView.password);
        }
        // Settings are saved before login starts, so they persist even if the login fails.
        credentials.saveSettings(loginView);
        
        loginView.login(loginView.username, loginView.password);
    }
}

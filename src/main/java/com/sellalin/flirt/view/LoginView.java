/*
 * Shows a login form and starts a login request from it. When remember-credentials is on in the
 * settings model, the stored username and password are put into the fields, and the login button
 * hands the fields, the checkbox and the settings model to LoginSaveListener. login() encrypts
 * both values with AesEncryptor, using a key and an init vector read from string resources, and
 * starts a LoginTask. A successful result for request code 29 stores the returned credentials and
 * logs in right away. showLoginError and showForgottenPasswordDialog are static entry points that
 * take the view they act on.
 */
package com.sellalin.flirt.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.sellalin.common.util.AesEncryptor;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.SettingsModel;
import com.sellalin.flirt.parser.ResponseParser;

public class LoginView extends BaseView {

    // ***************************************************************************************
    // User interface
    String username = null;
    String password = null;
    /**
     * Boxed flag loaded from the settings model in onCreate and used to tick the remember
     * checkbox.
     */
    Boolean rememberCredentials = false;
    // ***************************************************************************************
    // App's specific data for internal use
    int extraValue = 0; // What was request from previous view
    /**
     * Read from the DESIRED_VIEW extra; stays 0 when the extra is missing.
     */
    int desiredView = 0; // Where to go after login screen
    /**
     * Set to true only after credentials arrive through onActivityResult.
     */
    boolean credentialsEntered = false;
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestNoTitle();

        // When this returns true, onCreate stops before a layout is set, so no view lookups below
        // may run.
        if (returnToFlirtIfNeeded()) {
            return;
        }
        setContentView(R.layout.login);

        // Get parameters passed
        try {
            // With no extras, getExtras() yields null and getInt throws. The catch swallows that,
            // so extraValue and desiredView keep their default of 0.
            final Bundle b = getIntent().getExtras();
            extraValue = b.getInt("EXTRA");
            desiredView = b.getInt("DESIRED_VIEW");
        } catch (Exception e) {
            // no parameters, no problem
        }

        // Keep the soft keyboard hidden
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Restore data
        final SettingsModel settingsModel = ModelRegistry.getInstance().getSettingsModel();
        // Both error labels start collapsed, so a fresh form shows no error.
        setIncorrectFieldsVisible(false, false);
        rememberCredentials = settingsModel.getRememberCredentials();

        final CheckBox remember = (CheckBox) findViewById(R.id.remember_username_password_checkbox);
        remember.setChecked(rememberCredentials);
        if (rememberCredentials) {
            // The fields are still null on a fresh create, so any stored value is used. A null
            // stored value leaves the field empty.
            if (username == null && settingsModel.getUsername() != null) {
                username = settingsModel.getUsername();
            }
            if (password == null && settingsModel.getPassword() != null) {
                password = settingsModel.getPassword();
            }
        }

        final EditText usernameEditText = (EditText) findViewById(R.id.login_username);
        if (username != null) {
            usernameEditText.setText(username);
        }

        final EditText passwordEditText = (EditText) findViewById(R.id.login_password);
        if (password != null) {
            passwordEditText.setText(password);
        }

        // Pass what was requested before
        final Button button = (Button) findViewById(R.id.login_button);
        button.setOnClickListener(new LoginSaveListener(this, usernameEditText, passwordEditText, remember, settingsModel));

        final Button openRegisterButton = (Button) findViewById(R.id.register_button);
        openRegisterButton.setOnClickListener(new RegistrationLinkListener(this));

        final Button forgotPasswordButton = (Button) findViewById(R.id.forgot_password_button);
        forgotPasswordButton.setOnClickListener(new LoginCancelListener(this));
        
        trackPage("/LoginView");
    }

    // Logs in with the credentials returned by the started activity
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        switch (requestCode) {
        // Only request code 29 is handled, and only with RESULT_OK. Any other code or result
        // leaves the screen unchanged.
        case 29:
            if (resultCode == RESULT_OK) {
                ModelRegistry.getInstance().setConnected(true);
                
                final Bundle b = data.getExtras();
                username = b.getString("USERNAME");
                password = b.getString("PASSWORD");
                
                // Remember is forced on and the returned credentials are saved before logging in,
                // so the next onCreate pre-fills them.
                SettingsModel model = ModelRegistry.getInstance().getSettingsModel();
                
                model.setRememberCredentials(true);
                model.setUsername(username);
                model.setPassword(password);
                
                credentialsEntered = true;

                    login(username, password);
            }
            break;
        }
    }

    static void showLoginError(final LoginView view) {
        view.setIncorrectFieldsVisible(true, true);
    }

    /**
     * A hidden label is made INVISIBLE and given height 0, so it takes no space. A visible label
     * gets WRAP_CONTENT, so its text shows at full height.
     */
    private void setIncorrectFieldsVisible(final boolean usernameIncorrect, final boolean passwordIncorrect) {
        final TextView usernameError = (TextView) findViewById(R.id.login_username_incorrect);
        ViewGroup.LayoutParams params = usernameError.getLayoutParams();
        if (usernameIncorrect) {
            usernameError.setVisibility(View.VISIBLE);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            usernameError.setVisibility(View.INVISIBLE);
            params.height = 0;
        }
        usernameError.setLayoutParams(params);
     
        final TextView passwordError = (TextView) findViewById(R.id.login_password_incorrect);
        params = passwordError.getLayoutParams();
        if (passwordIncorrect) {
            passwordError.setVisibility(View.VISIBLE);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            passwordError.setVisibility(View.INVISIBLE);
            params.height = 0;
        }
        passwordError.setLayoutParams(params);
    }

    void login(final String username, final String password) {
        // Does nothing unless both values are non-null and non-empty. For example, an empty
        // password sends no request.
        if (username != null && username.length() > 0 && password != null && password.length() > 0) {

            String encryptedUsername = null;
            try {
                encryptedUsername = AesEncryptor.encrypt(username, getString(R.string.aes_key), getString(R.string.aes_init_vector));
            } catch (Exception e) {
            }

            String encryptedPassword = null;
            try {
                encryptedPassword = AesEncryptor.encrypt(password, getString(R.string.aes_key), getString(R.string.aes_init_vector));
            } catch (Exception e) {
            }

            // Both encrypted values go into the query string as the username and password
            // parameters.
            final String query = "user/login?username=" + encryptedUsername + "&password=" + encryptedPassword;
            // The progress and error texts are string resource ids, and ResponseParser parses the
            // reply.
            new LoginTask(this, this)
                            .setUrl(query)
                            .setProgressMessage(R.string.logging_in)
                            .setErrorMessage(R.string.error_logging_in)
                            .setParser(new ResponseParser())
                            .start();
        }
    }

    /**
     * Shows the dialog asking for the e-mail address to send the password to
     */
    static void showForgottenPasswordDialog(final LoginView view, final boolean showError) {
        // With showError false, the error label's text is cleared and its height set to 0, so the
        // dialog opens without it. The dialog and its e-mail field go to LoginForgotListener,
        // which runs when the request button is pressed.
        final Dialog dialog = new Dialog(view);
        dialog.setContentView(R.layout.forgotten_password_dialog);
        dialog.setTitle(R.string.enter_email_address);
        final TextView errorText = (TextView) dialog.findViewById(R.id.login_username_incorrect);
        if (showError) {
            errorText.setVisibility(View.VISIBLE);
        } else {
            errorText.setHeight(0);
            errorText.setText(null);
            errorText.setVisibility(View.INVISIBLE);
        }
        final EditText emailEditText = (EditText) dialog.findViewById(R.id.login_username);
        final Button requestButton = (Button) dialog.findViewById(R.id.request_password_button);
        requestButton.setOnClickListener(new LoginForgotListener(view, dialog, emailEditText));
        dialog.show();
    }
}

package com.sellalin.flirt.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sellalin.flirt.model.LoginModel;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.parser.FlirtRequest;

/**
 * Login request. On success it either takes the failure path or moves on to the next screen.
 */
final class LoginTask extends FlirtRequest {
    final LoginView loginView;
    
    LoginTask(LoginView view, Context context) {
        super(context);
        loginView = view;
    }
    
    protected final void onSuccess(int transid) {
        LoginModel loginModel = ModelRegistry.getInstance().getLoginModel();
        
        // The member id holds the answer's status (ResponseParser), and only 1 is treated as
        // logged in. A null model or null status takes the failure path.
        if((loginModel == null) || (loginModel.getMemberId() == null) ||
                loginModel.getMemberId().intValue() != 1) {
            // Failure handling is posted to the UI thread.
            loginView.runOnUiThread(new LoginCompleteRunnable(this));
        } else {
            BaseView.saveUserData(loginView);
            
            ModelRegistry.getInstance().getLoginModel().setActive(true);
            
            // Entered credentials or a positive extraValue open screen 14 with "EXTRA". Otherwise
            // a positive desiredView opens. Otherwise the activity finishes with RESULT_OK and
            // DESIRED_VIEW, which the caller's onActivityResult reads.
            if(loginView.credentialsEntered || (loginView.extraValue > 0 )) {
                Bundle values = new Bundle();
                values.putInt("EXTRA", loginView.extraValue);
                BaseView.openSection(loginView, 14, values);
            } else if(loginView.desiredView > 0) {
                BaseView.openSectionById(loginView, loginView.desiredView);
            } else {
                loginView.setResult(Activity.RESULT_OK, new Intent().putExtra("DESIRED_VIEW", loginView.desiredView));
                loginView.finish();
            }
        }
    }
}

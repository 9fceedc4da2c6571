package com.sellalin.flirt.view;

import android.content.Context;

import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.parser.FlirtRequest;

final class LogoutTask extends FlirtRequest {

	private BaseView baseView;

	LogoutTask(BaseView baseView, Context context) {
		super(context);
		this.baseView = baseView;
	}

	@Override
	protected final void onSuccess(int status) {
        // Runs for any status: session and stored credentials are cleared before the view is told
        // it logged out.
        ModelRegistry.getInstance().getLoginModel().clearSession();
        BaseView.clearCredentials((Context) this.baseView);
        this.baseView.setLoggedIn(false);
        this.baseView.onLoggedOut();
        this.baseView.logEvent("/LogoutEvent");
	}

}

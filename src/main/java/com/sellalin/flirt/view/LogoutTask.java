/*
 * On a successful response, whatever its status, logs out locally: resets the shared login model,
 * saves user data, marks login inactive, returns home and tracks a logout event.
 */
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
        ModelRegistry.getInstance().getLoginModel().reset();
        // Runs after the reset, so what is saved reflects the cleared login model.
        BaseView.saveUserData((Context) this.baseView);
        ModelRegistry.getInstance().getLoginModel().setActive(false);
        this.baseView.navigateHome();
        this.baseView.trackPage("/LogoutEvent");
	}

}

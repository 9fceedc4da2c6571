package com.sellalin.flirt.view;

import android.app.Activity;
import android.content.Context;

import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.parser.FlirtRequest;

/** Handles the request result, finishing the view when it is successful. */
final class ConfirmExitHandler extends FlirtRequest {
    /** The view that owns this handler. */
    private BaseVideoView view;

    /** True if the activity should be finished when the call is successful. */
    private final boolean finishOnConfirm;

    /** Constructor. */
    ConfirmExitHandler(BaseVideoView view, final Context context) {
        super(context);
        this.view = view;
        // This is always true here, so a confirmed request always finishes the screen.
        finishOnConfirm = true;
    }

    /** {@inheritDoc} */
    @Override
    protected final void onSuccess(int resultCode) {
        // Only code 1 counts as confirmed. Any other code leaves the login state and the screen as
        // they are.
        if (resultCode == 1) {
            ModelRegistry.getInstance().getLoginModel().setActive(true);

            if (finishOnConfirm) {
                // The result is set before finish so the caller receives RESULT_OK.
                view.setResult(Activity.RESULT_OK);
                view.finish();
            }
        }
    }
}

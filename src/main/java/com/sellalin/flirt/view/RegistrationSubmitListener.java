package com.sellalin.flirt.view;

import android.view.View;

/**
 * Forwards a tap to the registration view's submit step.
 */
final class RegistrationSubmitListener implements View.OnClickListener
{
    private RegistrationView view;

    RegistrationSubmitListener(RegistrationView registrationview)
    {
        view = registrationview;
    }

    @Override
    public final void onClick(View view1)
    {
        RegistrationView.submitRegistration(view);
    }
}

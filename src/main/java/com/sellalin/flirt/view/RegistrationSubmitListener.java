package com.sellalin.flirt.view;

import android.view.View;

/**
 * Opens the birthday date picker of the registration view.
 */
final class RegistrationSubmitListener implements View.OnClickListener
{
    private RegistrationView view;

    RegistrationSubmitListener(RegistrationView registrationview)
    {
        view = registrationview;
    }

    @Override
    public final void onClick(View v)
    {
        RegistrationView.showDatePicker(view);
    }
}

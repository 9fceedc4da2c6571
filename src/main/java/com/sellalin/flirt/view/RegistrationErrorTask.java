package com.sellalin.flirt.view;

import com.sellalin.common.xml.XmlElementHandler;

/** Clears the previous errors of the registration form in the UI thread. */
final class RegistrationErrorTask extends XmlElementHandler {
    final RegistrationView registrationView;

    RegistrationErrorTask(RegistrationView registrationView, String elementName) {
        super(elementName);
        this.registrationView = registrationView;
    }

    /** {@inheritDoc} */
    @Override
    public final void onStart() {
        // The views may only be changed on the UI thread, so clearing the errors is posted there.
        registrationView.runOnUiThread(new RegistrationClearErrorsRunnable(this));
    }
}

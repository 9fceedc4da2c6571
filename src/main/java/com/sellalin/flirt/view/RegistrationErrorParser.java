/*
 * Turns each matched error element of a registration reply into a form error: it reads the name
 * and message attributes, maps the name to the matching error text view and hands both to
 * RegistrationView.postResult with the error flag set.
 */
package com.sellalin.flirt.view;

import com.sellalin.common.xml.XmlElementHandler;

/** Adds new error messages to the registration form. */
final class RegistrationErrorParser extends XmlElementHandler {
    private RegistrationView registrationView;

    RegistrationErrorParser(RegistrationView registrationView, String elementName) {
        super(elementName);
        this.registrationView = registrationView;
    }

    /** {@inheritDoc} */
    @Override
    public final void onStart() {
        String field = getAttribute("name");
        String errorMessage = getAttribute("message");

        // An unrecognised field name keeps 0, and that 0 is still passed on to postResult.
        int textViewId = 0;

        // Names are compared exactly, so a differently cased name matches no view.
        if (field.equals("username")) {
            textViewId = R.id.username_error;
        } else if (field.equals("email")) {
            textViewId = R.id.email_address_error;
        } else if (field.equals("birthday")) {
            textViewId = R.id.birthday_error;
        } else if (field.equals("gender")) {
            textViewId = R.id.gender_error;
        } else if (field.equals("location")) {
            textViewId = R.id.location_error;
        } else if (field.equals("password")) {
            textViewId = R.id.password_error;
        }

        RegistrationView.postResult(registrationView, textViewId, true, errorMessage);
    }
}

/*
 * Click handler on registration that submits at once when the text field exactly equals the
 * postcode of the location already resolved. Otherwise it clears that location and starts a
 * LocationSelectionTask for the typed text.
 */
package com.sellalin.flirt.view;

import android.view.View;
import android.widget.EditText;

final class RegistrationCheckListener implements View.OnClickListener
{
    final RegistrationView view;
    private final EditText textField;

    RegistrationCheckListener(RegistrationView registrationview, EditText edittext)
    {
        view = registrationview;
        textField = edittext;
    }

    @Override
    public final void onClick(View v)
    {
        // Reuse the resolved location if the text is unchanged, otherwise look it up again
        if(view.location != null && view.location.getPostcode() != null && view.location.getPostcode().equals(textField.getText().toString()))
        {
            RegistrationView.submitRegistration(view);
            return;
        } else
        {
            // Clearing the location first means the next click cannot match the old postcode
            // unless a new lookup sets one. The comparison is exact String.equals: with a stored
            // 12345, typing 12345 submits, while 12346 or 12345 with a trailing space starts a
            // lookup.
            view.location = null;
            String s = textField.getText().toString();
            (new LocationSelectionTask(this, view, s, textField)).show();
            return;
        }
    }
}

package com.sellalin.flirt.view;

import android.content.DialogInterface;
import android.widget.EditText;

/** Handles the event of the gender selection. */
final class GenderPickListener implements DialogInterface.OnClickListener {
    /** The owner view. */
    private RegistrationView view;

    /** Data items. */
    private final String[] genders;

    /** Constructor. */
    GenderPickListener(RegistrationView view, String[] genders) {
        this.view = view;
        this.genders = genders;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EditText editText = (EditText) view.findViewById(R.id.gender);
        // which indexes the array shown by the dialog, so genders must list the items in the same
        // order.
        editText.setText(genders[which]);
    }
}

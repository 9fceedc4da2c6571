package com.sellalin.flirt.view;

import android.content.Context;
import android.widget.EditText;

import com.sellalin.flirt.parser.FlirtRequest;

/** Updates the form with the validation result message. */
final class ValidationResultHandler extends FlirtRequest {
    /** The UI view that displays this message. */
    final RegistrationView view;

    /** The first field handed to the UI update when the validation fails. */
    private final EditText firstField;

    /** The second field handed to the UI update when the validation fails. */
    private final EditText secondField;

    /** Constructor. */
    ValidationResultHandler(RegistrationView view, Context context, EditText firstField,
            EditText secondField) {
        super(context);
        this.view = view;
        this.firstField = firstField;
        this.secondField = secondField;
    }

    /** {@inheritDoc} */
    @Override
    protected final void onSuccess(int resultCode) {
        // This reads the inherited successCode. Codes 0 and -1 count as success and leave the form
        // untouched.
        boolean successful = successCode.intValue() == 0 || successCode.intValue() == -1;

        if (!successful) {
            // On failure, the two fields are updated on the UI thread.
            this.view.runOnUiThread(new LoginResultTask(this, firstField, secondField));
        }
    }
}

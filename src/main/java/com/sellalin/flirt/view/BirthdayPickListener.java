package com.sellalin.flirt.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import com.sellalin.flirt.model.UserModel;

import java.text.ParseException;

/** Handles the event when the "datePicker" dialog is triggered. */
final class BirthdayPickListener implements DatePickerDialog.OnDateSetListener {
    /** The view that owns this listener. */
    final RegistrationView view;

    /** Constructor. */
    BirthdayPickListener(RegistrationView view) {
        this.view = view;
    }

    /** {@inheritDoc} */
    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Verify whether the user meets the age requirements or not.
        String dateString = new StringBuilder().append(year).append("-").append(
            monthOfYear + 1).append("-").append(dayOfMonth).toString();

        // DatePicker months are zero-based, hence the +1. For example, 5 March 2000 becomes
        // "2000-3-5", so dateFormat must parse unpadded values. A parse failure leaves the field
        // unchanged.
        try {
            // Anyone under 18 gets a warning, and the birthday field keeps its previous value.
            if (UserModel.getAgeInYears(this.view.dateFormat.parse(dateString)) < 18) {
                // User does not meet age requirements
                AlertDialog alertDialog = new AlertDialog.Builder(this.view).create();
                alertDialog.setMessage(this.view.getResources().getText(R.string.age_warning));
                alertDialog.setButton(this.view.getResources().getText(R.string.ok),
                    new RegistrationDialogListener(this));

                alertDialog.show();
            } else {
                // Otherwise update the view with the new birthday
                String newBirthday = new StringBuilder().append(year).append("-").append(
                    monthOfYear + 1).append("-").append(dayOfMonth).toString();
                EditText editText = (EditText) this.view.findViewById(R.id.birthday);
                // The text is stored unpadded, in the same form that was parsed above.
                editText.setText(newBirthday);
            }
        } catch (ParseException ex) {
        }
    }
}

/*
 * Handles the birthday picker on the user's profile screen. It builds a year/month/day text,
 * parses it with the view's dateFormat, and then either warns that the user is under 18 or stores
 * the date on the profile and calls updateProfile.
 */
package com.sellalin.flirt.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.sellalin.flirt.view.R;
import com.sellalin.flirt.model.UserModel;

import java.text.ParseException;

final class DateOfBirthListener implements DatePickerDialog.OnDateSetListener {
    
    final UserProfileView userProfileView;

    DateOfBirthListener(final UserProfileView userProfileView) {
        this.userProfileView = userProfileView;
    }

    @Override
    public final void onDateSet(final DatePicker picker, final int year, final int monthOfYear, final int dayOfMonth) {
        final StringBuilder sb = new StringBuilder();
        // DatePicker months start at 0, so 1 is added: picking 5 March 2000 (monthOfYear 2) gives
        // "2000/3/5". This text must fit the view's dateFormat pattern, or parsing fails.
        sb.append(year).append("/").append(monthOfYear + 1).append("/").append(dayOfMonth);
        try {
            // The age is worked out from the parsed date. An age of 17 shows the warning and
            // leaves the profile untouched.
            if (UserModel.getAgeInYears(this.userProfileView.dateFormat.parse(sb.toString())) < 18) {
                final AlertDialog alert = new AlertDialog.Builder(this.userProfileView).create();
                alert.setMessage(this.userProfileView.getResources().getText(R.string.age_warning));
                alert.setButton(this.userProfileView.getResources().getText(R.string.ok), new DialogOkListener(this));
                alert.show();
            } else {
                // Only a date at least 18 years back is stored and sent through updateProfile.
                // An unparsable date changes nothing.
                this.userProfileView.profile.getProfile().setBirthday(this.userProfileView.dateFormat.parse(sb.toString()));
                this.userProfileView.updateProfile();
            }
        } catch (ParseException ex) {
            // an unparsable date leaves the profile unchanged
        }
    }
}

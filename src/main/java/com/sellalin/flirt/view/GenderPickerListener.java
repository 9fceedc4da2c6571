/*
 * Click handler that opens a titled list dialog of the gender_array strings on the registration
 * screen; the choice goes to a GenderPickListener given the same array, so a tapped index maps
 * back to its string.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class GenderPickerListener implements View.OnClickListener
{
    private RegistrationView view;

    GenderPickerListener(RegistrationView registrationview)
    {
        view = registrationview;
    }

    @Override
    public final void onClick(View v)
    {
        RegistrationView r = view;
        String s[] = r.getResources().getStringArray(R.array.gender_array);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(r);
        builder.setTitle(R.string.select_gender);
        builder.setItems(s, new GenderPickListener(r, s));
        builder.create().show();
    }
}

/*
 * Popup dialog gated by a PreferenceStore flag under the key given at construction. show displays
 * the dialog and sets the flag only while the flag is unset; otherwise it dismisses. create builds
 * one and sets its content to the given layout resource.
 */
package com.sellalin.flirt.view;

import android.content.Context;
import com.sellalin.flirt.utils.PreferenceStore;

public final class PopupOnceDialog extends PopupDialog
{
    private String key;

    public PopupOnceDialog(Context context, String s)
    {
        super(context, R.layout.popup_dialog);
        key = null;
        key = s;
    }

    public static PopupOnceDialog create(Context context, int i, String s)
    {
        PopupOnceDialog poponcedialog = new PopupOnceDialog(context, s);
        poponcedialog.setContentView(i);
        return poponcedialog;
    }

    // Shown only the first time for a given key
    @Override
    public final void show()
    {
        PreferenceStore preferencestore = PreferenceStore.getInstance();
        if(!preferencestore.getFlag(key))
        {
            // The flag is set before the dialog is shown, so any later show call with the same
            // key, even on this instance, only dismisses.
            preferencestore.setFlag(key);
            super.show();
        } else
        {
            dismiss();
        }
    }
}

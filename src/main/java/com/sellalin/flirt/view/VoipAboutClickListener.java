/*
 * Click handler that shows the VoIP about alert, using the about title, the voip_info message and
 * the ok button string.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class VoipAboutClickListener
    implements android.view.View.OnClickListener
{
    private VoipPhoneView view;

    VoipAboutClickListener(VoipPhoneView voipphoneview)
    {
        view = voipphoneview;
    }

    @Override
    public final void onClick(View v)
    {
        VoipPhoneView voipphoneview;
        String s;
        String s1;
        String s2;
        voipphoneview = view;
        s = view.getString(R.string.about);
        s1 = view.getString(R.string.voip_info);
        s2 = view.getString(R.string.ok);
        // The first argument 2 and the final null are passed to VoipPhoneView.showAlert unchanged.
        voipphoneview.showAlert(2, s, s1, s2, null);
    }
}

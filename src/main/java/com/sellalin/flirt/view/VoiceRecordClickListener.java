/*
 * Click handler that calls UserVoiceView.openSectionWithLogin for this view with the arguments 14
 * and 3.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class VoiceRecordClickListener
    implements android.view.View.OnClickListener
{
    private UserVoiceView view;

    VoiceRecordClickListener(UserVoiceView uservoiceview)
    {
        view = uservoiceview;
    }

    @Override
    public final void onClick(View v)
    {
        UserVoiceView.openSectionWithLogin(view, 14, 3);
    }
}

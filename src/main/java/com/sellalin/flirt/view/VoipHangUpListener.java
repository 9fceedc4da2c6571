package com.sellalin.flirt.view;

import android.view.View;

final class VoipHangUpListener
    implements android.view.View.OnClickListener
{
    private VoipPhoneView view;

    VoipHangUpListener(VoipPhoneView voipphoneview)
    {
        view = voipphoneview;
    }

    @Override
    public final void onClick(View v)
    {
        // The call is ended and the hang-up marked as requested before the screen is closed.
        view.endCall();
        VoipPhoneView.markHangUpRequested(view);
        view.finish();
    }
}

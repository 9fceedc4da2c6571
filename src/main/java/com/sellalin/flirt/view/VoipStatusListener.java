/*
 * VoIP status listener that hands each status code to a VoipStatusRunnable posted on statusView,
 * which runs it on the UI thread that owns that view.
 */
package com.sellalin.flirt.view;

import com.quatavex.event.VoipListener;

final class VoipStatusListener
    implements VoipListener
{
    final VoipPhoneView view;

    VoipStatusListener(VoipPhoneView voipphoneview)
    {
        view = voipphoneview;
    }

    @Override
    public final void statusChangedEvent(int i, String s)
    {
        view.statusView.post(new VoipStatusRunnable(this, i));
    }
}

/*
 * Keypad handler that sends the tapped button's label as a DTMF tone through the phone client and
 * appends it to the view's buffer. Because the clicked view is cast to Button, this may be
 * attached only to Button views.
 */
package com.sellalin.flirt.view;

import android.view.View;
import android.widget.Button;

final class VoipDtmfKeyListener
    implements android.view.View.OnClickListener
{
    private VoipPhoneView view;

    @Override
    public final void onClick(View v)
    {
        String s = ((Button)v).getText().toString();
        view.phoneClient.sendDtmf(s);
        view.buffer.append(s);
    }

    VoipDtmfKeyListener(VoipPhoneView voipphoneview)
    {
        view = voipphoneview;
    }
}

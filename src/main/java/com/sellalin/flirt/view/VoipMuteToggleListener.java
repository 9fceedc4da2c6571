/*
 * Click handler that flips the call's muted flag, swaps the mute button image, sets the system
 * microphone mute to match and shows a short toast naming the new state.
 */
package com.sellalin.flirt.view;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.widget.Toast;

final class VoipMuteToggleListener
    implements android.view.View.OnClickListener
{
    private VoipPhoneView view;

    VoipMuteToggleListener(VoipPhoneView voipphoneview)
    {
        view = voipphoneview;
    }

    @Override
    public final void onClick(View v)
    {
        view.muted = !view.muted;
        int i;
        // The image offers the next action: while muted it shows the unmute icon, and while
        // unmuted the mute icon.
        if(view.muted)
            i = R.drawable.icon_voip_unmute;
        else
            i = R.drawable.icon_voip_mute;
        view.muteButton.setImageResource(i);
        VoipPhoneView voipphoneview = view;
        boolean flag = view.muted;
        ((AudioManager)voipphoneview.getSystemService(Context.AUDIO_SERVICE)).setMicrophoneMute(flag);
        // Toast duration 0 equals Toast.LENGTH_SHORT. The flag is read once, so the icon, the
        // audio setting and the message all agree.
        Toast.makeText(voipphoneview, flag ? R.string.microphone_muted : R.string.microphone_on, 0).show();
    }
}

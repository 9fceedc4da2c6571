/*
 * Click handler that flips the call's speakerOn flag, swaps the speaker button image, switches the
 * system speakerphone to match and shows a short toast naming the new state.
 */
package com.sellalin.flirt.view;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.widget.Toast;

final class VoipSpeakerToggleListener
    implements android.view.View.OnClickListener
{
    private VoipPhoneView view;

    VoipSpeakerToggleListener(VoipPhoneView voipphoneview)
    {
        view = voipphoneview;
    }

    @Override
    public final void onClick(View v)
    {
        view.speakerOn = !view.speakerOn;
        int i;
        // While the speaker is on, the speaker-off icon is shown, so the image offers the next
        // action.
        if(view.speakerOn)
            i = R.drawable.icon_voip_speaker_off;
        else
            i = R.drawable.icon_voip_speaker;
        view.speakerButton.setImageResource(i);
        VoipPhoneView voipphoneview = view;
        boolean flag = view.speakerOn;
        ((AudioManager)voipphoneview.getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(flag);
        // Toast duration 0 equals Toast.LENGTH_SHORT. The one flag read drives the icon, the audio
        // route and the message.
        Toast.makeText(voipphoneview, flag ? R.string.speaker_on : R.string.speaker_off, 0).show();
    }
}

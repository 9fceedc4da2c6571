package com.sellalin.flirt.view;

import android.widget.Toast;

final class VoiceUnplayableToast
    implements Runnable
{
    private UserVoiceView view;

    VoiceUnplayableToast(UserVoiceView uservoiceview)
    {
        view = uservoiceview;
    }

    @Override
    public final void run()
    {
        // Wrapped in a Runnable so it can be posted to the UI thread. The playing row's icon is
        // restored, so another track can be tapped.
        if (view.playingIcon != null)
            view.playingIcon.setImageResource(R.drawable.audio_btn);
        view.playingIcon = null;
        Toast.makeText(view, view.getString(R.string.unable_to_play_audio), 0).show();
    }
}

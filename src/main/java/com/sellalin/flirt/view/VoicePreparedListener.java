/*
 * Prepared listener that starts playback as soon as the MediaPlayer is ready, with looping off so
 * that completion fires at the end. show(0) keeps the controller visible until hide is called.
 */
package com.sellalin.flirt.view;

import android.media.MediaPlayer;

final class VoicePreparedListener
    implements android.media.MediaPlayer.OnPreparedListener
{
    private UserVoiceView view;

    VoicePreparedListener(UserVoiceView uservoiceview)
    {
        view = uservoiceview;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaplayer)
    {
        mediaplayer.setLooping(false);
        mediaplayer.start();
        view.controller.show(0);
    }
}

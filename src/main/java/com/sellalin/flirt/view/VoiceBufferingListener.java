/*
 * MediaPlayer buffering listener that copies each reported buffered percentage, from 0 to 100,
 * into the voice view's bufferPercentage field.
 */
package com.sellalin.flirt.view;

import android.media.MediaPlayer;

final class VoiceBufferingListener
    implements android.media.MediaPlayer.OnBufferingUpdateListener
{
    private UserVoiceView view;

    VoiceBufferingListener(UserVoiceView uservoiceview)
    {
        view = uservoiceview;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mediaplayer, int i)
    {
        view.bufferPercentage = i;
    }
}

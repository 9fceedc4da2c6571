/*
 * MediaPlayer info listener that ignores every info event; returning false reports each one as not
 * handled.
 */
package com.sellalin.flirt.view;

import android.media.MediaPlayer;

final class VoiceInfoListener
    implements android.media.MediaPlayer.OnInfoListener
{
    private UserVoiceView view;

    VoiceInfoListener(UserVoiceView uservoiceview)
    {
        view = uservoiceview;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaplayer, int i, int j)
    {
        return false;
    }
}

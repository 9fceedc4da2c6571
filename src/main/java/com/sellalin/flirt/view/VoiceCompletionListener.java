/*
 * Completion listener that puts the idle audio button back on the playing row, forgets that row,
 * hides the playback controller and resets the MediaPlayer so it can take a new source.
 */
package com.sellalin.flirt.view;

import android.media.MediaPlayer;

final class VoiceCompletionListener
    implements android.media.MediaPlayer.OnCompletionListener
{
    private UserVoiceView view;

    VoiceCompletionListener(UserVoiceView uservoiceview)
    {
        view = uservoiceview;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaplayer)
    {
        if(view.playingIcon != null)
        {
            view.playingIcon.setImageResource(R.drawable.audio_btn);
            // A null playingIcon means nothing is playing, and VoiceTouchListener checks it before
            // it toggles the controls.
            view.playingIcon = null;
        }
        view.controller.hide();
        mediaplayer.reset();
    }
}

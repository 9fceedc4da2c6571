/*
 * MediaPlayer error listener that does the same cleanup as completion: it restores the icon,
 * clears playingIcon, hides the controller and resets the player. It then shows a long Failed to
 * play toast.
 */
package com.sellalin.flirt.view;

import android.media.MediaPlayer;
import android.widget.Toast;

final class VoiceErrorListener
    implements android.media.MediaPlayer.OnErrorListener
{
    private UserVoiceView view;

    VoiceErrorListener(UserVoiceView uservoiceview)
    {
        view = uservoiceview;
    }

    @Override
    public final boolean onError(MediaPlayer mediaplayer, int i, int j)
    {
        if(view.playingIcon != null)
        {
            view.playingIcon.setImageResource(R.drawable.audio_btn);
            view.playingIcon = null;
        }
        view.controller.hide();
        mediaplayer.reset();
        Toast.makeText(view, "Failed to play", Toast.LENGTH_LONG).show();
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }
}

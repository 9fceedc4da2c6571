/*
 * Touch listener for the voice list that toggles the playback controller when a finger goes down
 * while a track is playing, and consumes that touch. Any other touch is left to normal handling.
 */
package com.sellalin.flirt.view;

import android.view.MotionEvent;
import android.view.View;

final class VoiceTouchListener
    implements android.view.View.OnTouchListener
{
    private UserVoiceView view;

    VoiceTouchListener(UserVoiceView uservoiceview)
    {
        view = uservoiceview;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent motionevent)
    {
        boolean flag;
        // A touch while audio plays toggles the playback controls
        if(motionevent.getAction() == MotionEvent.ACTION_DOWN && view.playingIcon != null && view.controller != null && view.player != null && view.player.isPlaying())
        {
            // This branch needs every condition: a down event, a playing row icon, a controller, a
            // player and isPlaying true. Any other case returns false.
            if(view.controller.isShowing())
                view.controller.hide();
            else
                view.controller.show(0);
            // Returning true consumes the down event, so the list's own touch handling does not
            // also receive it.
            flag = true;
        } else
        {
            flag = false;
        }
        return flag;
    }
}

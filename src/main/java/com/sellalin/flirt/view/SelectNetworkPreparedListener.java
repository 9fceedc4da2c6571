/*
 * Starts the video on the select network screen once its media player is prepared, then gives the
 * video view focus.
 */
package com.sellalin.flirt.view;

import android.media.MediaPlayer;
import android.widget.VideoView;

/** Handles the event of the video prepared to start playback. */
final class SelectNetworkPreparedListener implements MediaPlayer.OnPreparedListener {
    private SelectNetworkView selectNetworkView;

    /** Constructor. */
    SelectNetworkPreparedListener(SelectNetworkView selectNetworkView) {
        this.selectNetworkView = selectNetworkView;
    }

    /** {@inheritDoc} */
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // The video view is looked up on each call instead of being kept in a field.
        VideoView videoView = (VideoView) selectNetworkView.findViewById(R.id.video_view);
        videoView.start();
        videoView.requestFocus();
    }

}

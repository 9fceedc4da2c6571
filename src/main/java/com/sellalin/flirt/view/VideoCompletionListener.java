package com.sellalin.flirt.view;

import android.media.MediaPlayer;

/** Processes the event that indicates the video has finished playing. */
final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    /** The owner video view. */
    private VideoPlaybackView view;

    /** Constructor */
    VideoCompletionListener(VideoPlaybackView view) {
        this.view = view;
    }

    /** {@inheritDoc} */
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // The screen closes as soon as playback ends. There is no replay or looping.
        view.finish();
    }
}

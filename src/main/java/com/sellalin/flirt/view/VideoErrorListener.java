package com.sellalin.flirt.view;

import android.media.MediaPlayer;

/** Processes the event that indicates an error occurred while playing the video. */
final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    /** The owner video view. */
    private VideoPlaybackView view;

    /** Constructor */
    VideoErrorListener(VideoPlaybackView view) {
        this.view = view;
    }

    /** {@inheritDoc} */
    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int more, int extra) {
        // Both error codes are ignored, and the user always sees the same generic message.
        view.showPlaybackError(new Exception(view.getString(R.string.error_playing_video)));
        // Returning true marks the error as handled, so the completion listener is not called as
        // well.
        return true;
    }
}

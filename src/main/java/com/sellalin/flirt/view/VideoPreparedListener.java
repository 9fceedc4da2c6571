package com.sellalin.flirt.view;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

/** Processes the event that indicates the video is ready to be played back. */
final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    /** The owner video view. */
    private VideoPlaybackView view;

    /** Constructor. */
    VideoPreparedListener(VideoPlaybackView view) {
        this.view = view;
    }

    /** {@inheritDoc} */
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // The progress indicator is hidden only once the video is ready, so it covers the whole
        // wait.
        final LinearLayout progressLayout = (LinearLayout) view.findViewById(R.id.progress_layout);
        progressLayout.setVisibility(View.GONE);

        VideoView videoView = (VideoView) view.findViewById(R.id.video_view);
        videoView.start();
        // Focus is requested so key events reach the video view.
        videoView.requestFocus();
    }
}

package com.sellalin.flirt.view;

import android.widget.TextView;

/** Updates the progress text in the UI thread. */
final class ProgressTextRunnable implements Runnable {
    /** The video view that owns this runnable. */
    private VideoPlaybackView view;

    /** The percentage to display. */
    private final int percent;

    /** Constructor. */
    ProgressTextRunnable(VideoPlaybackView view, int percent) {
        this.view = view;
        this.percent = percent;
    }

    /** {@inheritDoc} */
    @Override
    public final void run() {
        TextView progressText = (TextView) view.findViewById(R.id.progress_text);
        // The value is shown exactly as given with no clamping, so 42 becomes "42%". This must run
        // on the UI thread.
        progressText.setText(percent + "%");
    }
}

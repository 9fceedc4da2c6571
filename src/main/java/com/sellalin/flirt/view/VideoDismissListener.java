package com.sellalin.flirt.view;

import android.content.DialogInterface;

/** Handles the video view dismissal. */
final class VideoDismissListener implements DialogInterface.OnDismissListener {
    /** The video view owner. */
    private VideoPlaybackView view;

    /** Constructor. */
    VideoDismissListener(VideoPlaybackView view) {
        this.view = view;
    }

    /** {@inheritDoc} */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Any dismissal of the dialog also closes the playback screen.
        view.finish();
    }
}

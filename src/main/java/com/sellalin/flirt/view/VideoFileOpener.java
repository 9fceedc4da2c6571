package com.sellalin.flirt.view;

import java.io.File;

import com.sellalin.common.cache.FileCache;

/** Plays the locally cached copy of the video. */
final class VideoFileOpener implements Runnable {
    /** The video view that owns this runnable. */
    private VideoPlaybackView view;

    /** Constructor. */
    VideoFileOpener(VideoPlaybackView view) {
        this.view = view;
    }

    /** {@inheritDoc} */
    @Override
    public final void run() {
        // Resolve the cache entry of the video inside the app's files directory
        File localFile = new File(view.getFilesDir(), FileCache.getInstance().getEntry(
            view.videoUrl).toString());
        // The cache entry is resolved inside getFilesDir, so the file must have been saved there
        // under the same entry name.
        final String videoPath = localFile.getAbsolutePath();

        view.playFile(videoPath);
    }
}

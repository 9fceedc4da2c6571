/*
 * Plays one video: either a local file named by the FILENAME extra, or a remote one named by the
 * VIDEO_URL extra. For a URL, any cached copy is removed and a fresh download is queued with the
 * file cache. Download progress posts a ProgressTextRunnable, and completion posts a
 * VideoFileOpener on the UI thread. Download errors become a user-facing message shown in an error
 * dialog. playFile sets up the VideoView with listeners and a media controller before giving it
 * the path. With neither extra present the activity finishes. onDestroy detaches this callback and
 * cancels the download.
 */
package com.sellalin.flirt.view;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.MediaController;
import android.widget.VideoView;

import com.sellalin.common.cache.FileCache;
import com.sellalin.common.cache.ImageCallback;

import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;

/**
 * Playback of a video
 *
 */
public class VideoPlaybackView extends BaseView implements ImageCallback {
    /**
     * The URL of the video to play
     */
    String videoUrl = null;

    /*
     * (non-Javadoc)
     * @see com.sellalin.flirt.view.BaseView#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (returnToFlirtIfNeeded())
            return;
        requestWindowFeature (Window.FEATURE_NO_TITLE);
        setContentView (R.layout.video_playback);
        
        setProgressBarVisibility (true);
        
        Bundle extras = getIntent ().getExtras ();
        // VIDEO_URL takes precedence. FILENAME is only read when no URL was passed.
        videoUrl = extras.getString ("VIDEO_URL");
        if (videoUrl == null) {
            String videoToPlay = extras.getString ("FILENAME");
            if (videoToPlay != null) {
                playFile (videoToPlay);
            } else
                this.finish ();
        } else {
            // The cached copy is removed first, so the enqueue that follows downloads the file
            // again rather than reusing it.
            FileCache.getInstance ().remove (videoUrl);
            FileCache.getInstance ().enqueue (videoUrl, this, true);
        }
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onStart()
     */
    @Override
    public void onStart () {
        super.onStart ();
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onResume()
     */
    @Override
    public void onResume () {
        super.onResume ();
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onPause()
     */
    @Override
    public void onPause () {
        super.onPause ();
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onRestart()
     */
    @Override
    public void onRestart () {
        super.onRestart ();
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onStop()
     */
    @Override
    public void onStop () {
        super.onStop ();
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onDestroy()
     */
    @Override
    public void onDestroy () {
        super.onDestroy ();
        // This callback is detached before the download is cancelled, so no late progress or
        // completion reaches the destroyed activity.
        FileCache.getInstance ().cancelListener ((ImageCallback)this);
        FileCache.getInstance ().cancel (videoUrl);
    }
    
    /**
     * Play the file
     */
    final void playFile (String filename) {
        VideoView view = (VideoView)findViewById (R.id.video_view);
        view.setVisibility (View.VISIBLE);
        view.setOnErrorListener (new VideoErrorListener (this));
        view.setOnCompletionListener (new VideoCompletionListener (this));
        view.setOnPreparedListener (new VideoPreparedListener (this));
        view.setMediaController(new MediaController (this));
        // The path is set last, so the error, completion and prepared listeners are already in
        // place when loading begins.
        view.setVideoPath (filename);
    }
    
    /**
     * Show an error on playing the video
     * 
     * @param e exception to show
     */
    public final void showPlaybackError (Exception e) {
        ErrorDialogHelper.showError (this, R.string.unable_to_play_video, e, new VideoDismissListener (this));
    }
    
    /*
     * (non-Javadoc)
     * @see
     * com.sellalin.common.cache.ImageCallback#onLoaded(java.lang
     * .String)
     */
    @Override
    public final void onLoaded (String url) {
        // The URL is not passed on. VideoFileOpener receives only this activity.
        runOnUiThread (new VideoFileOpener (this));
    }

    /*
     * (non-Javadoc)
     * @see
     * com.sellalin.common.cache.ImageCallback#onError(java.lang
     * .String, java.lang.Exception)
     */
    @Override
    public final void onError (String url, Exception e) {
        Exception exc = e;
        // Maps the cause to a message: FileNotFoundException means not available,
        // SocketTimeoutException means timed out, and anything else is a generic download error.
        // The original exception's message is not shown.
        if (e instanceof FileNotFoundException)
            exc = new Exception (getString (R.string.video_not_available));
        else if (e instanceof SocketTimeoutException)
            exc = new Exception (getString (R.string.timed_out));
        else 
            exc = new Exception (getString (R.string.error_downloading));
        showPlaybackError (exc);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.sellalin.common.cache.ImageCallback#onProgress(java.lang
     * .String, int)
     */
    @Override
    public final void onProgress (String url, int percent) {
        // Posted to the UI thread because progress may be reported from the cache's own thread.
        this.runOnUiThread (new ProgressTextRunnable (this, percent));
    }
    
}

/*
 * Lists voicemails fetched from "mypage/voicemail" with a MessagesParser and plays them one at a
 * time through a single MediaPlayer. playingButton is the shared state: it holds the row button
 * whose message is loading or playing, and it is null when idle. A tap goes through
 * togglePlayback, which queues the audio URL in the FileCache. onLoaded then points the player at
 * the cached file and prepares it asynchronously, and the listeners set in onCreate receive the
 * player's events. The class also serves as the MediaController's player control and passes
 * position, duration and start calls straight to the player.
 */
package com.sellalin.flirt.view;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;

import com.sellalin.common.cache.FileCache;
import com.sellalin.common.cache.ImageCallback;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.VoiceMessagesModel;
import com.sellalin.flirt.model.VoicemailModel;
import com.sellalin.flirt.parser.ErrorListener;
import com.sellalin.flirt.parser.ServiceController;
import com.sellalin.flirt.parser.MessagesParser;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * View that displays a users voicemail.
 */
public class ChatVoicemailView extends BaseListView implements MediaController.MediaPlayerControl, ImageCallback,
        ErrorListener {

    VoiceMessagesModel voiceMessages = null;
    /**
     * Rows shown by the adapter; list positions index into it.
     */
    List voicemails = null;
    MediaPlayer mediaPlayer = null;
    MediaController mediaController = null;
    ImageView playingButton = null;
    /**
     * Returned by getBufferPercentage for the controller's progress display.
     */
    int bufferPercent = 0;

    private View.OnTouchListener touchListener = new VoicemailTouchListener(this);

    /**
     * Lets the listener classes clear the playback state without changing the button image.
     */
    static void clearPlayingButton(final ChatVoicemailView view) {
        view.playingButton = null;
    }

    @Override
    public final void logListItemClick(final int position) {
        // Rows without a sender show the guest-user toast instead of opening a profile.
        if (((VoicemailModel) voicemails.get(position)).getSender() != null) {
            openMemberProfile(((VoicemailModel) voicemails.get(position)).getSender(), voiceMessages);
        } else {
            Toast.makeText(this, R.string.guest_users_msg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate(final Bundle icicle) {
        super.onCreate(icicle);
        if (returnToFlirtIfNeeded()) {
            return;
        }
        voiceMessages = ModelRegistry.getInstance().getVoiceMessagesModel();
        requestNoTitle();
        setContentView(R.layout.voicemail);

        setListAdapter(new VoicemailAdapter(this));
        findViewById(android.R.id.empty).setVisibility(View.GONE);
        BaseView.populateSubnav(this, BaseView.MAILBOX_TABS, 14);
        setActionButtons(-1, -1);

        // One player serves every row, so only one message can play at a time.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnBufferingUpdateListener(new VoicemailBufferingListener(this));
        mediaPlayer.setOnCompletionListener(new VoicemailCompletionListener(this));
        mediaPlayer.setOnPreparedListener(new VoicemailPreparedListener(this));
        mediaPlayer.setOnErrorListener(new VoicemailErrorListener(this));
        mediaPlayer.setOnInfoListener(new VoicemailInfoListener(this));

        final View anchorView = findViewById(R.id.main);
        mediaController = new MediaController(this);
        mediaController.setAnchorView(anchorView);
        // The controller calls back into the MediaPlayerControl methods below and starts hidden.
        mediaController.setMediaPlayer(this);
        mediaController.setEnabled(true);
        mediaController.bringToFront();
        mediaController.hide();
        // The anchor and the list share one touchListener.
        anchorView.setOnTouchListener(touchListener);
        getListView().setOnTouchListener(touchListener);

        showProgressOnUiThread();
        ServiceController.getInstance().requestStatus(this, this, "mypage/voicemail", new MessagesParser());
        trackPage("/ChatVoicemailView");
    }

    @Override
    public final void onText(final String content) {
        dismissProgress();
        runOnUiThread(new LoadMessagesRunnable(this));
    }

    @Override
    public final void onError(final Exception e) {
        dismissProgress();
        showError(e);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping and resetting returns the player to its idle state, ready for a new data
        // source, and the row icon goes back to play.
        mediaPlayer.stop();
        mediaPlayer.reset();
        if (playingButton != null) {
            playingButton.setImageResource(R.drawable.audio_btn);
        }
        playingButton = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            // Release frees the player's native resources, and the player cannot be used after it.
            mediaPlayer.release();
        }
    }

    /**
     * Stops the message whose button was pressed, or starts loading it when nothing else is playing.
     */
    static void togglePlayback(final ChatVoicemailView view, final String url, final ImageView button) {
        // There are three cases. If another row is busy, only a toast shows. If the same row is
        // tapped again, playback stops and the state is cleared. If nothing is busy, this row is
        // marked before the download is queued, so a second tap during loading stops it; a failure
        // to queue reverts the icon and shows the audio error.
        if (view.playingButton != null && view.playingButton != button) {
            Toast.makeText(view, R.string.audio_already_playing, Toast.LENGTH_SHORT).show();
        } else if (view.playingButton == button) {
            view.mediaPlayer.stop();
            view.mediaPlayer.reset();
            view.playingButton.setImageResource(R.drawable.audio_btn);
            view.playingButton = null;
            view.mediaController.hide();
        } else {
            try {
                view.playingButton = button;
                button.setImageResource(R.drawable.audio_stop_btn);
                FileCache.getInstance().enqueue(url, view, true);
            } catch (Exception e) {
                button.setImageResource(R.drawable.audio_btn);
                view.playingButton = null;
                ErrorDialogHelper.showPlayAudioError(view);
            }
        }
    }

    @Override
    public final void onProgress(final String key, final int progress) {
    }

    @Override
    public final void onError(final String key, final Exception e) {
        // Download failures show the audio error toast on the UI thread.
        runOnUiThread(new ShowAudioErrorToast(this));
    }

    @Override
    public final void onLoaded(final String key) {
        try {
            // The cache entry names a file under the app's files directory.
            final String path = new File(getFilesDir(), FileCache.getInstance().getEntry(key).toString()).getAbsolutePath();
            mediaPlayer.setDataSource(path);
            mediaPlayer.setLooping(false);
            // prepareAsync returns at once, and the player reports readiness to the prepared
            // listener set in onCreate.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            runOnUiThread(new ShowAudioErrorToast(this));
        }
    }

    /**
     * Returning false here and for both seek checks makes the MediaController disable pause and
     * seeking.
     */
    @Override
    public boolean canPause() {
        return false;
    }

    @Override
    public boolean canSeekBackward() {
        return false;
    }

    @Override
    public boolean canSeekForward() {
        return false;
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercent;
    }

    @Override
    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public void pause() {
        mediaPlayer.pause();
    }

    @Override
    public void seekTo(final int seek) {
        mediaPlayer.seekTo(seek);
    }

    @Override
    public void start() {
        mediaPlayer.start();
    }

    @Override
    public int getAudioSessionId() {
        return mediaPlayer.getAudioSessionId();
    }
}

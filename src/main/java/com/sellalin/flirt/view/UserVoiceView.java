/*
 * Lists members' audio clips for the gender set in settings, paged from the server into the shared
 * member model. Clips are played through one MediaPlayer, and the activity implements
 * MediaPlayerControl so a MediaController can drive that player. onCreate builds the list and
 * shows a record banner if the logged-in user has no audio. It then creates the player with its
 * listeners, anchors a hidden controller to the main view, and attaches one touch listener to the
 * main view, list and subnav. onLoaded points the player at the cached file and prepares it
 * without blocking; download or data-source failures post a toast. onPause resets playback state
 * and onDestroy releases the player.
 */
package com.sellalin.flirt.view;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.MediaController;
import android.widget.TextView;

import com.sellalin.common.cache.FileCache;
import com.sellalin.common.cache.ImageCallback;
import com.sellalin.flirt.model.MemberModel;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.UserModel;
import com.sellalin.flirt.parser.ErrorListener;
import com.sellalin.flirt.parser.ServiceController;
import com.sellalin.flirt.parser.UserListParser;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * View to list user audio, allow playback and recording
 *
 */
public class UserVoiceView extends BaseListView implements MediaController.MediaPlayerControl, ImageCallback, ErrorListener {

    /**
     * Model to hold the audio
     */
    MemberModel source = null;

    /**
     * List of audio
     */
    List items = null;

    /**
     * Gender of the user
     */
    private String gender;

    /**
     * Page to display, if more than will fit on screen
     */
    private int page = 1;
    
    /**
     * If we are loading data
     */
    boolean loading = false;

    /**
     * Player for audio
     */
    MediaPlayer player = null;

    /**
     * Controller for player
     */
    MediaController controller = null;

    /**
     * Position of track that is playing
     */
    int playingPosition = -1;

    /**
     * Icon of track that is playing
     */
    ImageView playingIcon = null;

    /**
     * How much buffering is done
     */
    int bufferPercentage = 0;    
    
    /**
     * Touch listener to manage controls
     */
    private View.OnTouchListener touchListener = new VoiceTouchListener (this);

    /*
     * (non-Javadoc)
     * @see com.sellalin.flirt.view.BaseView#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this returns true the rest of setup is skipped, leaving player null.
        if (returnToFlirtIfNeeded ())
            return;

        // Clearing the shared registry model makes the list start empty instead of showing members
        // from an earlier load.
        source = ModelRegistry.getInstance ().getMemberModel();
        source.clearChildren();
        
        requestNoTitle ();
        
        setContentView (R.layout.people_list);
        ListAdapter adapter = new UserVoiceAdapter (this); 
        setListAdapter (adapter);
        ((TextView)findViewById (R.id.empty_text)).setText (R.string.no_audios);
        getListView ().setEmptyView (findViewById(android.R.id.empty));
        
        setupSubnav (BaseView.MEDIA_TABS, 5);
        
        // see if they have audio, and if not, provide link to audio
        if (ModelRegistry.getInstance ().getLoginModel ().isLoggedIn ()) {
            // The banner shows only when the user's audio label is null or empty. Unlike the video
            // list, the age of the clip is not checked.
            UserModel user = ModelRegistry.getInstance ().getLoginModel ().getProfile ();
            if (user.getAudioModel ().getLabel () == null || user.getAudioModel ().getLabel ().length () == 0) {
                findViewById (R.id.banner_layout).setVisibility (View.VISIBLE);
                ((Button)findViewById (R.id.do_it_now_button)).setOnClickListener (new VoiceRecordClickListener (this));
            }
        }
        this.setActionButtons (R.drawable.icon_recordaudio, -1);

        // One player serves every clip. onPause stops and resets it so it can be reused, and
        // onDestroy releases it.
        player = new MediaPlayer ();
        // All five listeners are attached before any data source is set, so events from the first
        // prepareAsync in onLoaded reach them.
        player.setOnBufferingUpdateListener (new VoiceBufferingListener (this));
        player.setOnCompletionListener (new VoiceCompletionListener (this));
        player.setOnPreparedListener (new VoicePreparedListener (this));
        player.setOnErrorListener (new VoiceErrorListener (this));
        player.setOnInfoListener (new VoiceInfoListener (this));

        View v = findViewById (R.id.main);
        
        // The controller asks this activity, through the MediaPlayerControl methods below, for
        // position, duration and buffering. It starts hidden.
        controller = new MediaController (this);
        controller.setAnchorView (v);
        controller.setMediaPlayer (this);
        controller.setEnabled (true);
        controller.bringToFront ();
        controller.hide ();

        // The same listener instance is shared by the main view, the list and the subnav, so a
        // touch on any of them reaches the same handler.
        v.setOnTouchListener (touchListener);
        
        // set up listener to make controller show
        getListView ().setOnTouchListener (touchListener);
        findViewById (R.id.scrolling_subnav).setOnTouchListener (touchListener);
        
        // This stored gender is only used for the change check in onActivityResult. loadAudios
        // reads the setting directly.
        gender = ModelRegistry.getInstance ().getSettingsModel ().getGender ();
        loadAudios ();

        this.trackPage ("/UserVoiceView");
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onActivityResult(int, int,
     * android.content.Intent)
     */
    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult (requestCode, resultCode, data);
        // Reloads only when the request-code-19 activity comes back cancelled and the gender
        // setting differs from the stored one. Paging then restarts at 1.
        if (requestCode == 19) {
            if (resultCode == RESULT_CANCELED) {
                // only reload if gender changed
                if (!gender.equalsIgnoreCase (ModelRegistry.getInstance ().getSettingsModel ().getGender ())) {
                    gender = ModelRegistry.getInstance ().getSettingsModel ().getGender ();
                    page = 1;
                    source = ModelRegistry.getInstance ().getMemberModel();
                    source.clearChildren();
                    showProgressOnUiThread ();
                    loadAudios ();
                }
            }
        }
    }
    
    /*
     * (non-Javadoc)
     * @see android.app.Activity#onDestroy()
     */
    @Override
    public void onDestroy () {
        super.onDestroy ();
        // The player is null here only when onCreate returned early.
        if (player != null)
            player.release ();
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onPause()
     */
    @Override
    public void onPause () {
        super.onPause();
        // Stop followed by reset returns the player to its idle state, so the next onLoaded can
        // set a new data source.
        player.stop ();
        player.reset ();
        // The playing row's icon goes back to the plain audio button. A playingPosition of -1
        // means no clip is playing.
        if (playingIcon != null)
            playingIcon.setImageResource (R.drawable.audio_btn);
        playingIcon = null;
        playingPosition = -1;
    }
    
    /*
     * (non-Javadoc)
     * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
     */
    @Override
    public boolean onCreateOptionsMenu (Menu menu) {
        menu.add (Menu.NONE, 12, Menu.NONE, getString (R.string.home)).setIcon (R.drawable.ic_menu_home);
        menu.add (Menu.NONE, 1, Menu.NONE, getString (R.string.settings)).setIcon (
                android.R.drawable.ic_menu_preferences);
        return true;
    }

    /*
     * (non-Javadoc)
     * @see com.sellalin.flirt.view.BaseView#onHookB()
     */
    @Override
    protected final void onHookB () {
        // Passes 3 as the last argument, where the shout and video lists pass 1 and 2.
        this.openSectionWithLogin (this, 14, 3);
    }

    /**
     * Load the audio from the server
     */
    private void loadAudios () {
        StringBuffer buff = new StringBuffer ();
        buff.append ("users/audios");
        // For example, a gender of "female" on page 1 gives "users/audios?g=f&page=1". Any value
        // other than "male", in any case, maps to g=f.
        buff.append (ModelRegistry.getInstance ().getSettingsModel ().getGender ().equalsIgnoreCase ("male") ? "?g=m" : "?g=f");        
        buff.append ("&page=").append (page);
        showProgressOnUiThread ();
        // The parser fills source. On completion control returns to onText; on failure it returns
        // to onError.
        ServiceController.getInstance ().requestStatus (this, this,
                buff.toString (), new UserListParser (source));
    }

    /*
     * (non-Javadoc)
     * @see com.sellalin.flirt.parser.ErrorListener#onText(java.lang.String)
     */
    @Override
    public final void onText (String text) {
        // No files are queued here. Clips are only fetched later, so all this needs to do is
        // redraw the list.
        dismissProgress ();
        // refresh the list
        runOnUiThread (new VoiceListRefresher (this));
    }

    /*
     * (non-Javadoc)
     * @see com.sellalin.flirt.parser.ErrorListener#onError(java.lang.Exception)
     */
    @Override
    public final void onError (Exception e) {
        dismissProgress ();
        showError (e);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.sellalin.common.cache.ImageCallback#onError(java.lang
     * .String, java.lang.Exception)
     */
    @Override
    public final void onError (String url, Exception e) {
        // A failed clip download shows the unplayable-clip toast. It is posted to the UI thread
        // because the cache may report from elsewhere.
        runOnUiThread (new VoiceUnplayableToast (this));
    }

    /*
     * (non-Javadoc)
     * @see
     * com.sellalin.common.cache.ImageCallback#onProgress(java.lang
     * .String, int)
     */
    @Override
    public final void onProgress (String url, int percent) {
    }

    /*
     * (non-Javadoc)
     * @see
     * com.sellalin.common.cache.ImageCallback#onLoaded(java.lang
     * .String)
     */
    @Override
    public final void onLoaded (String url) {
        try {
            // The cache entry's string form is used as a file name relative to the app's private
            // files directory.
            File f = new File (getFilesDir (), FileCache.getInstance ().getEntry (url).toString ());
            player.setDataSource (f.getAbsolutePath ());
            // With looping off, the completion listener fires when the clip ends.
            player.setLooping (false);
            // Returns at once. The prepared state is reported to the VoicePreparedListener
            // attached in onCreate.
            player.prepareAsync ();
        } catch (IOException e) {
            // could not play
            runOnUiThread (new VoiceUnplayableToast (this));
        }
    }

    /*
     * (non-Javadoc)
     * @see
     * com.sellalin.flirt.view.BaseListView#logListItemClick(int)
     */
    @Override
    public final void logListItemClick (int position) {
        if (position < items.size())
            openMemberProfile ((UserModel)items.get (position), source);
        else {
            page++;
            loadAudios ();
        }
    }

    /*
     * (non-Javadoc)
     * @see android.widget.MediaController.MediaPlayerControl#canPause()
     */
    @Override
    public boolean canPause () {
        // With all three of these returning false, MediaController disables its pause and seek
        // buttons.
        return false;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.MediaController.MediaPlayerControl#canSeekBackward()
     */
    @Override
    public boolean canSeekBackward () {
        return false;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.MediaController.MediaPlayerControl#canSeekForward()
     */
    @Override
    public boolean canSeekForward () {
        return false;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.MediaController.MediaPlayerControl#getBufferPercentage()
     */
    @Override
    public int getBufferPercentage () {
        // Returns the last value stored in bufferPercentage, which starts at 0.
        return bufferPercentage;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.MediaController.MediaPlayerControl#getCurrentPosition()
     */
    @Override
    public int getCurrentPosition () {
        // This method and those below hand straight off to the single player, so the controller
        // always reflects the clip most recently given to it.
        return player.getCurrentPosition ();
    }

    /*
     * (non-Javadoc)
     * @see android.widget.MediaController.MediaPlayerControl#getDuration()
     */
    @Override
    public int getDuration () {
        return player.getDuration();
    }

    /*
     * (non-Javadoc)
     * @see android.widget.MediaController.MediaPlayerControl#isPlaying()
     */
    @Override
    public boolean isPlaying () {
        return player.isPlaying ();
    }

    /*
     * (non-Javadoc)
     * @see android.widget.MediaController.MediaPlayerControl#pause()
     */
    @Override
    public void pause () {
        player.pause ();
    }

    /*
     * (non-Javadoc)
     * @see android.widget.MediaController.MediaPlayerControl#seekTo(int)
     */
    @Override
    public void seekTo (int pos) {
        player.seekTo (pos);
    }

    /*
     * (non-Javadoc)
     * @see android.widget.MediaController.MediaPlayerControl#start()
     */
    @Override
    public void start () {
        player.start ();
    }

    @Override
    public int getAudioSessionId () {
        return player.getAudioSessionId ();
    }

}

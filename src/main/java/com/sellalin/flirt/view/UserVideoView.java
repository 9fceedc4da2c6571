/*
 * Lists members' videos for the gender set in settings. Each page comes from the server into the
 * shared member model, and each video's thumbnail is then fetched through the file cache. onCreate
 * clears the model, builds the list and, for a logged-in user, shows a banner if their own video
 * is missing or old, then calls loadVideos. onText collects the returned URLs and queues them.
 * Each onLoaded scales one downloaded bitmap and stores it in bitmaps under its list index, where
 * getThumbnail finds it. A changed gender after request code 19 resets the page, model and
 * thumbnails and reloads. onDestroy cancels downloads and recycles the bitmaps.
 */
package com.sellalin.flirt.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.sellalin.common.cache.FileCache;
import com.sellalin.common.cache.ImageCallback;
import com.sellalin.common.util.BitmapUtils;
import com.sellalin.flirt.model.MemberModel;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.UserModel;
import com.sellalin.flirt.parser.ErrorListener;
import com.sellalin.flirt.parser.ServiceController;
import com.sellalin.flirt.parser.UserListParser;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * View to list user videos
 *
 */
public class UserVideoView extends BaseListView implements ImageCallback, ErrorListener {

    /**
     * List of video filenames
     */
    private List videos = null;

    /**
     * Bitmaps for the video
     */
    HashMap bitmaps = null;

    /**
     * Model to hold the video data
     */
    MemberModel source = null;

    /**
     * List of users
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

    /*
     * (non-Javadoc)
     * @see com.sellalin.flirt.view.BaseView#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When this returns true the rest of setup is skipped, so source, bitmaps and gender stay
        // null.
        if (returnToFlirtIfNeeded ())
            return;
        
        // The member model comes from the registry singleton. Clearing its children makes the list
        // start empty rather than show rows left from an earlier load.
        source = ModelRegistry.getInstance ().getMemberModel();
        source.clearChildren();
        
        requestNoTitle ();
        
        // Created before loadVideos runs, because onLoaded, onActivityResult and getThumbnail use
        // this map without a null check.
        bitmaps = new HashMap ();
        
        setContentView (R.layout.people_list);
        ListAdapter adapter = new UserVideoAdapter (this); 
        setListAdapter (adapter);
        ((TextView)findViewById (R.id.empty_text)).setText (R.string.no_videos);
        getListView ().setEmptyView (findViewById(android.R.id.empty));

        setupSubnav (BaseView.MEDIA_TABS, 4);
        
        // see if they have a video, and if not, provide link to add one
        if (ModelRegistry.getInstance ().getLoginModel ().isLoggedIn ()) {
            // Zero means no banner. Otherwise it holds the string id for the banner title.
            int bannerText = 0;
            UserModel user = ModelRegistry.getInstance ().getLoginModel ().getProfile ();
            // A video counts as missing when its label is null or empty.
            if (user.getVideoModel ().getLabel () == null || user.getVideoModel ().getLabel ().length () == 0) {
                bannerText = R.string.you_havent_added_a_video;
            } else { // check for outdated
                if (user.getVideoModel ().getLabel () != null &&
                        user.getVideoModel ().getLabel ().length () > 0) {
                    Date dt = user.getVideoModel ().getDate ();
                    // Age is counted in whole days: elapsed milliseconds divided by 86,400,000
                    // with integer division. A video 91.5 days old gives 91, which is over 90, so
                    // the outdated banner shows. One 90.9 days old gives 90, so no banner shows. A
                    // null date never shows it.
                    if (dt != null && (new Date ().getTime () - dt.getTime ()) / (1000 * 60 * 60 * 24) > 90) {
                        bannerText = R.string.you_havent_updated_your_video;
                    }
                }
            }
            // The banner's title differs between the missing case and the outdated case, but its
            // text and record button are the same.
            if (bannerText != 0) {
                findViewById (R.id.banner_layout).setVisibility (View.VISIBLE);
                ((TextView)findViewById (R.id.no_audio_title)).setText (bannerText);
                ((TextView)findViewById (R.id.no_audio_text)).setText (R.string.stop_hiding_that_face);
                ((Button)findViewById (R.id.do_it_now_button)).setOnClickListener (new VideoRecordClickListener (this));
            }
        }
        this.setActionButtons (R.drawable.icon_uploadvideo, -1);
        // This stored gender is only used for the change check in onActivityResult. loadVideos
        // reads the setting directly.
        gender = ModelRegistry.getInstance ().getSettingsModel ().getGender ();
        loadVideos ();

        this.trackPage ("/UserVideoView");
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
        // setting now differs from the stored one.
        if (requestCode == 19) {
            if (resultCode == RESULT_CANCELED) {
                // only reload if gender changed
                if (!gender.equalsIgnoreCase (ModelRegistry.getInstance ().getSettingsModel ().getGender ())) {
                    gender = ModelRegistry.getInstance ().getSettingsModel ().getGender ();
                    // Paging restarts at 1 because the old page count belongs to the previous
                    // gender's results.
                    page = 1;
                    source = ModelRegistry.getInstance ().getMemberModel();
                    source.clearChildren();
                    if (videos != null)
                        videos.clear ();
                    // Thumbnails are keyed by list position, so they must be dropped once the URL
                    // list is replaced. Otherwise old pictures would show against new rows.
                    bitmaps.clear ();
                    showProgressOnUiThread ();
                    loadVideos ();
                }
            }
        }
    }
    
    /**
     * Load videos from server
     */
    private void loadVideos () {
        StringBuffer buff = new StringBuffer ();
        buff.append ("users/videos");
        // For example, gender "Male" on page 2 gives "users/videos?g=m&page=2". Any gender other
        // than "male", in any case, maps to g=f.
        buff.append (ModelRegistry.getInstance ().getSettingsModel ().getGender ().equalsIgnoreCase ("male") ? "?g=m" : "?g=f");        
        buff.append ("&page=").append (page);
        showProgressOnUiThread ();
        // The parser fills source. When parsing finishes, control returns to onText; on failure it
        // returns to onError.
        ServiceController.getInstance ().requestStatus (this, this,
                buff.toString (), new UserListParser (source));
    }
    
    /**
     * Create the option menu
     * 
     * @param menu menu to add item to
     * @return true if menu created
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
        // Passes 2 as the last argument, where the shout and voice lists pass 1 and 3.
        this.openSectionWithLogin (this, 14, 2);
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onDestroy()
     */
    @Override
    public void onDestroy () {
        super.onDestroy ();
        // Pending thumbnail downloads for the current URLs are cancelled before the bitmaps that
        // would receive them are recycled.
        FileCache.getInstance ().cancelAll (videos);
        if (bitmaps != null) {
            // Recycling frees each scaled thumbnail's pixel memory. A recycled bitmap can no
            // longer be drawn, which is why this happens only in onDestroy.
            Iterator i = bitmaps.keySet ().iterator ();
            while (i.hasNext ()) {
                Integer key = (Integer)i.next ();
                BitmapDrawable bmp = (BitmapDrawable)bitmaps.get (key);
                if (bmp != null)
                    bmp.getBitmap ().recycle ();
            }
        }
    }

    /**
     * Refresh the list on the UI thread
     */
    private void refreshList () {
        // Called from the cache and service callbacks, so the redraw is posted with runOnUiThread.
        // List views may only be changed on the UI thread.
        runOnUiThread (new VideoListRefreshRunnable (this));
    }

    /*
     * (non-Javadoc)
     * @see com.sellalin.flirt.parser.ErrorListener#onText(java.lang.String)
     */
    @Override
    public final void onText (String text) {
        dismissProgress ();
        // refresh the list once we get the images from the server
        videos = source.getImageUrls ();
        // An empty result queues nothing but still refreshes, so the empty view appears.
        if (videos.size () > 0)
            FileCache.getInstance ().enqueueAll (videos, this);
        refreshList ();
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
        // The URL's index in videos is the row position. With duplicate URLs, only the first match
        // gets a thumbnail.
        int position = videos.indexOf (url);
        // The containsKey check means a repeated load callback for the same position does not
        // scale the image again.
        if (position >= 0 && !bitmaps.containsKey (position)) {
            Bitmap bmp = BitmapUtils.scaleBitmap (FileCache.getInstance ().getBitmap ((String)videos.get (position)));
            bitmaps.put (position, new BitmapDrawable (bmp));
            // Redraws only for rows on screen. A row that scrolls into view later picks up its
            // thumbnail through getThumbnail.
            if (position >= getListView ().getFirstVisiblePosition () &&
                    position <= getListView ().getLastVisiblePosition ())
                refreshList ();
        }
    }

    /*
     * (non-Javadoc)
     * @see
     * com.sellalin.flirt.view.BaseListView#logListItemClick(int)
     */
    @Override
    public final void logListItemClick (int position) {
        // A position below items.size opens that member's profile. A position at or past it, such
        // as a row after the last member, advances the page and loads more.
        if (position < items.size())
            openMemberProfile ((UserModel)items.get (position), source);
        else {
            page++;
            loadVideos ();
        }
    }

    /**
     * Get the thumbnail for a list position
     * 
     * @param position position in the list
     * @return the thumbnail, or null if not loaded yet
     */
    final BitmapDrawable getThumbnail (int position) {
        // The key is autoboxed to Integer, matching how onLoaded stores it. The result is null
        // until the download finishes, or after a gender change clears the map.
        return (BitmapDrawable)bitmaps.get (position);
    }
}

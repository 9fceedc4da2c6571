package com.sellalin.flirt.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

import com.sellalin.common.cache.BitmapCache;
import com.sellalin.common.cache.ImageCallback;
import com.sellalin.flirt.model.MemberModel;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.UserModel;
import com.sellalin.flirt.parser.ErrorListener;
import com.sellalin.flirt.parser.ServiceController;
import com.sellalin.flirt.parser.UserListParser;

import java.util.List;

/**
 * View for displaying user shouts
 *
 */
public class UserShoutsView extends BaseListView implements ImageCallback, ErrorListener {

    /**
     * Cache of bitmaps for user thumbnails
     */
    BitmapCache loader;

    /**
     * List of shouts
     */
    List shouts = null;

    /**
     * Model to hold list of users
     */
    MemberModel source = null;

    /**
     * List of users
     */
    List items = null;

    /**
     * Gender of shouts
     */
    private String gender;

    /**
     * Current page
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
        // When the session check returns true, the rest of the setup is skipped and the fields
        // below keep their initial values.
        super.onCreate(savedInstanceState);
        if (returnToFlirtIfNeeded ())
            return;

        // The member model is shared through the registry. It is reset so the first page is parsed
        // into an empty list.
        source = ModelRegistry.getInstance ().getMemberModel();
        source.clearChildren();

        this.requestNoTitle ();
        setContentView (R.layout.people_list);
        setListAdapter (new UserShoutsAdapter (this));
        ((TextView)findViewById (R.id.empty_text)).setText (R.string.no_shouts);
        getListView ().setEmptyView (findViewById(android.R.id.empty));
        setupSubnav (BaseView.MEDIA_TABS, 3);
        this.setActionButtons (R.drawable.icon_addshout, -1);
        gender = ModelRegistry.getInstance ().getSettingsModel ().getGender ();
        // The cache must exist before loadShouts, because onText preloads into it when the
        // response arrives.
        loader = new BitmapCache ();
        loadShouts ();

        this.trackPage ("/UserShoutsView");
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
     * @see android.app.Activity#onActivityResult(int, int,
     * android.content.Intent)
     */
    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult (requestCode, resultCode, data);
        if (requestCode == 19) {
            if (resultCode == RESULT_CANCELED) {
                // only reload if gender changed
                if (!gender.equalsIgnoreCase (ModelRegistry.getInstance ().getSettingsModel ().getGender ())) {
                    // The page goes back to 1 and the model is reset so shouts for the old gender
                    // are not mixed with the new ones.
                    gender = ModelRegistry.getInstance ().getSettingsModel ().getGender ();
                    page = 1;
                    source = ModelRegistry.getInstance ().getMemberModel();
                    source.clearChildren();
                    if (shouts != null)
                        shouts.clear ();
                    showProgressOnUiThread ();
                    loadShouts ();
                }
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see com.sellalin.flirt.view.BaseView#onHookB()
     */
    @Override
    protected final void onHookB () {
        this.openSectionWithLogin (this, 14, 1);
    }

    /**
     * Load the shouts
     */
    private void loadShouts () {
        // Location is added only when both latitude and longitude are known. For example, latitude
        // "51.5", longitude "-0.1", gender "male" and page 1 give
        // "users/shouts?y=51.5&x=-0.1&g=m&page=1".
        StringBuffer buff = new StringBuffer ();
        buff.append ("users/shouts");
        String y = ModelRegistry.getInstance ().getLoginModel ().getProfile ().getLatitude ();
        String x = ModelRegistry.getInstance ().getLoginModel ().getProfile ().getLongitude ();
        if (y != null && x != null) {
            buff.append ("?y=").append (y);
            buff.append ("&x=").append (x);
        }
        // Any gender other than "male", in any case, requests female shouts.
        buff.append (buff.indexOf ("?") < 0 ? "?" : "&").append (gender.equalsIgnoreCase ("male") ? "g=m" : "g=f");        
        buff.append ("&page=").append (page);
        // The parser fills source, and either onText or onError follows. Those callbacks hide the
        // progress shown here.
        showProgressOnUiThread ();
        ServiceController.getInstance ().requestStatus (this, this,
                buff.toString (), new UserListParser (source));
    }

    /*
     * (non-Javadoc)
     * @see com.sellalin.flirt.view.BaseView#onDestroy()
     */
    @Override
    public void onDestroy () {
        super.onDestroy ();
        // The loader is null when onCreate returned at the session check.
        if (loader != null)
            loader.clear ();
    }

    /*
     * (non-Javadoc)
     * @see com.sellalin.flirt.parser.ErrorListener#onText(java.lang.String)
     */
    @Override
    public final void onText (String text) {
        dismissProgress ();
        // refresh the list once we get the images from the server
        shouts = source.getImageUrls ();
        // Thumbnails for the new URLs start loading before the redraw. The redraw goes through
        // runOnUiThread because list views may only be changed on the UI thread.
        loader.preload (shouts);
        runOnUiThread (new UserShoutsRefresher (this));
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
    }

    /*
     * (non-Javadoc)
     * @see
     * com.sellalin.flirt.view.BaseListView#logListItemClick(int)
     */
    @Override
    public final void logListItemClick (int position) {
        // A position beyond the user list is a request for the next page rather than a profile.
        if (position < items.size())
            openMemberProfile ((UserModel)items.get (position), source);
        else {
            page++;
            loadShouts ();
        }
    }

}

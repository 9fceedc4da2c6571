/*
 * Shows a call list in two tabs, one filled from the calls model's callsTo children and one from
 * its callsFrom children, with the calls field holding whichever list the adapter draws from.
 * onCreate wires the layout and tab buttons and shows what the model already holds. It then sends
 * the "mypage/calls" request with a CallsParser and shows progress. When onText is called it
 * collects the model's call keys and queues them in the FileCache. Each onLoaded turns the loaded
 * bitmap into an avatar stored in bitmapCache under the key's hash code and redraws the list, and
 * onDestroy cancels the keys still queued.
 */
package com.sellalin.flirt.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.sellalin.common.cache.FileCache;
import com.sellalin.common.cache.ImageCallback;
import com.sellalin.common.util.BitmapUtils;
import com.sellalin.flirt.model.CallModel;
import com.sellalin.flirt.model.CallsModel;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.UserModel;
import com.sellalin.flirt.parser.CallsParser;
import com.sellalin.flirt.parser.ErrorListener;
import com.sellalin.flirt.parser.ServiceController;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Display the callsTo and the callers callFrom a user.
 */
public class CallsView extends BaseListView implements ImageCallback, ErrorListener {
    /**
     * Keys queued for image loading in onText; kept so onDestroy can cancel the same set.
     */
    private Set callKeys = null;
    /**
     * Avatars keyed by key.hashCode() and filled in onLoaded; created in onCreate before any load
     * is queued.
     */
    HashMap bitmapCache = null;
    CallsModel callsModel = null;
    List calls = null;
    /**
     * Selects the list updateTabs loads: true for callsTo, false for callsFrom.
     */
    boolean showCallsTo = true;

    View.OnClickListener actionListener = new CallsDirectConnectListener(this);

    @Override
    protected final void onHookB() {
        finish();
    }

    @Override
    protected final void onHookC() {
        navigateHome();
    }

    @Override
    public final void logListItemClick(final int index) {
        // The index is a position in calls, the list the adapter shows; rows whose caller is null
        // do nothing.
        if (((CallModel) calls.get(index)).getCaller() != null) {
            openMemberProfile(((CallModel) calls.get(index)).getCaller(), callsModel);
        }
    }

    @Override
    protected final void onHookBi(final int status) {
        // Only status 1 signs out; any other status is ignored.
        if (status == 1) {
            signOut();
        }
    }

    @Override
    public void onCreate(final Bundle icicle) {
        super.onCreate(icicle);
        // Setup stops here when the base class redirects, and the fields below then stay null.
        if (returnToFlirtIfNeeded()) {
            return;
        }
        // Must be set before updateTabs, which reads callsModel.
        callsModel = ModelRegistry.getInstance().getCallsModel();
        requestNoTitle();
        bitmapCache = new HashMap();
        setContentView(R.layout.calls);

        // The adapter must be an ArrayAdapter, because updateTabs and the refresh below cast to
        // it.
        setListAdapter(new CallsAdapter(this));
        // Kept hidden until showNoCalls attaches it to the list as the empty view.
        findViewById(android.R.id.empty).setVisibility(View.GONE);
        BaseView.populateSubnav(this, BaseView.ACCOUNT_TABS, 12);
        final Button whoICalledButton = (Button) findViewById(R.id.who_i_called_button);
        final Button whoCalledMeButton = (Button) findViewById(R.id.who_called_me_button);
        final TextView noCallsText = (TextView) findViewById(R.id.no_calls_text);

        whoICalledButton.setOnClickListener(new ShowNoCallsListener(this, noCallsText));
        whoCalledMeButton.setOnClickListener(new ShowNotCalledListener(this, noCallsText));
        updateTabs();
        setActionButtons(-1, -1);

        ServiceController.getInstance().requestStatus(this, this, "mypage/calls", new CallsParser());
        // Shows the callsTo entries the model already holds while the request runs, matching the
        // default showCallsTo tab.
        calls = callsModel.getCallsTo().copyChildren();

        ((ArrayAdapter) (getListView().getAdapter())).notifyDataSetChanged();

        showProgressOnUiThread();

        trackPage("/CallsView");
    }

    /**
     * Shows the empty list state; users without a flirt number get the prompt to obtain one.
     */
    static void showNoCalls(final CallsView view) {
        final View emptyView = view.findViewById(android.R.id.empty);
        view.getListView().setEmptyView(emptyView);
        final UserModel user = ModelRegistry.getInstance().getLoginModel().getProfile();
        // A null or empty phone number reveals the get-number and more-info buttons and swaps in
        // the alternative texts; otherwise the layout's own empty state is kept.
        if (user.getPhoneNumber() == null || user.getPhoneNumber().length() == 0) {
            final Button getFlirtNumberButton = (Button) view.findViewById(R.id.get_flirt_no_button);
            getFlirtNumberButton.setVisibility(View.VISIBLE);
            // Both buttons share the one actionListener.
            getFlirtNumberButton.setOnClickListener(view.actionListener);
            final Button moreInfoButton = (Button) view.findViewById(R.id.more_info_button);
            moreInfoButton.setVisibility(View.VISIBLE);
            moreInfoButton.setOnClickListener(view.actionListener);
            view.findViewById(R.id.start_calling_graphic).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.no_calls_description)).setText(R.string.for_people_to_call_you);
            ((TextView) view.findViewById(R.id.no_calls_text)).setText(R.string.you_have_no_calls);
        }
    }

    final void updateTabs() {
        final Button whoICalledButton = (Button) findViewById(R.id.who_i_called_button);
        final Button whoCalledMeButton = (Button) findViewById(R.id.who_called_me_button);
        // Reloads calls from the chosen side of the model and redraws; the background resource
        // marks one button as the active page and clears the other.
        if (showCallsTo) {
            whoCalledMeButton.setBackgroundResource(R.drawable.subnav_activepage_bg);
            whoICalledButton.setBackgroundDrawable(null);
            calls = callsModel.getCallsTo().copyChildren();

        } else {
            whoICalledButton.setBackgroundResource(R.drawable.subnav_activepage_bg);
            whoCalledMeButton.setBackgroundDrawable(null);
            calls = callsModel.getCallsFrom().copyChildren();
        }
        ((ArrayAdapter) (getListView().getAdapter())).notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FileCache.getInstance().cancelAll(callKeys);
    }

    @Override
    public final void onText(final String content) {
        dismissProgress();
        // Stored before queueing so onDestroy can cancel these keys while loads are still pending.
        callKeys = callsModel.getCallKeys();

        // An empty key set skips the FileCache call.
        if (callKeys.size() > 0) {
            FileCache.getInstance().enqueueAll(callKeys, this);
        }

        runOnUiThread(new CallsRefresher(this));
    }

    @Override
    public final void onError(final Exception e) {
        dismissProgress();
        showError(e);
    }

    /**
     * Builds the image URL of a user's photo, or null when the user has none.
     */
    static String getUserImageUrl(final CallsView view, final UserModel user) {
        // Operators take their prefix from the model's description and other users from its
        // website; e.g. a non-operator with thumbnail "p/1.jpg" and website "W" gives "W/p/1.jpg".
        // A null user, a null photos model, or a null or empty thumbnail gives null.
        return user != null && user.getPhotosModel() != null && user.getPhotosModel().getThumbnailUrl() != null
                && user.getPhotosModel().getThumbnailUrl().length() > 0
                ? new StringBuilder(String.valueOf(user.isOperator()
                        ? view.callsModel.getDescription() : view.callsModel.getWebsite()))
                        .append("/").append(user.getPhotosModel().getThumbnailUrl()).toString()
                : null;
    }

    @Override
    public final void onLoaded(final String key) {
        final Bitmap bitmap = FileCache.getInstance().getBitmap(key);
        // Stored under key.hashCode(), the same form of key the map uses throughout, then the
        // adapter redraws on the UI thread.
        bitmapCache.put(key.hashCode(), BitmapUtils.toAvatar(bitmap));
        runOnUiThread(new CallsAdapterNotifier(this));
    }

    @Override
    public final void onProgress(final String key, final int progress) {

    }

    @Override
    public final void onError(final String key, final Exception e) {

    }

    /**
     * Called when the "menu" key is clicked on a screen that is top-level.
     *
     * @return Return true to allow the menu to be displayed, false to prevent it.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Each item gets its own id (12, 3, 2, 1, 11, 13), which identifies it when selected;
        // returning true lets the menu show.
        menu.add(0, 12, 0,
                getString(R.string.home)).setIcon(R.drawable.ic_menu_home);
        menu.add(0, 3, 0,
                getString(R.string.share_lw)).setIcon(R.drawable.icon_menu_share);
        menu.add(0, 2, 0,
                getString(R.string.info)).setIcon(android.R.drawable.ic_menu_info_details);
        menu.add(0, 1, 0,
                getString(R.string.settings)).setIcon(android.R.drawable.ic_menu_preferences);
        menu.add(0, 11, 0,
                getString(R.string.logout)).setIcon(R.drawable.icon_menu_logout);
        menu.add(0, 13, 0,
                getString(R.string.delete_account)).setIcon(R.drawable.icon_menu_delete_acc);
        return true;
    }
}

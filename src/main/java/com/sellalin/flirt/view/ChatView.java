/*
 * Lists message threads from the shared MessagesModel and loads each participant's thumbnail as an
 * avatar. refreshThreads shows progress, clears the model and posts LoadInboxRunnable. onText then
 * builds each thumbnail URL from the model's website, "/" and the thumbnail path, queues stale
 * images in the FileCache and converts fresh ones at once. It then posts LoadConversationsRunnable
 * and asks StatusPoller for a status update. Picking a thread serializes it, with a copy of the
 * model, into a MessageView launched with request code 30; a result with that code refreshes the
 * list while the model is active.
 */
package com.sellalin.flirt.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.sellalin.common.cache.FileCache;
import com.sellalin.common.cache.ImageCallback;
import com.sellalin.common.util.BitmapUtils;
import com.sellalin.flirt.model.MessagesModel;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.ThreadModel;
import com.sellalin.flirt.model.UserModel;
import com.sellalin.flirt.parser.ErrorListener;
import com.sellalin.flirt.parser.StatusPoller;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * View that displays the various chat user threads.
 */
public class ChatView extends BaseListView implements ImageCallback, ErrorListener {
    /**
     * URLs of the avatars requested in the last onText; onDestroy cancels them.
     */
    private Set threadKeys = null;
    /**
     * Avatar bitmaps keyed by the hash code of their URL.
     */
    HashMap bitmapCache = null;
    MessagesModel messagesModel = null;
    /**
     * Threads shown by the adapter; row and context-menu positions index into it.
     */
    List threads = null;

    @Override
    public void onCreate(final Bundle icicle) {
        super.onCreate(icicle);
        if (returnToFlirtIfNeeded()) {
            return;
        }
        messagesModel = ModelRegistry.getInstance().getMessagesModel();
        requestNoTitle();

        bitmapCache = new HashMap();
        setContentView(R.layout.chat_messages);

        setListAdapter(new ChatRowAdapter(this));
        findViewById(android.R.id.empty).setVisibility(View.GONE);
        BaseView.populateSubnav(this, BaseView.MAILBOX_TABS, 13);
        setActionButtons(-1, -1);

        refreshThreads();
        getListView().setOnCreateContextMenuListener(new ConversationContextMenuListener(this));
        getListView().setOnLongClickListener(new ChatLongClickListener(this));

        trackPage("/ChatView");
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the MessageView started in openThread (code 30) refresh the list, and
        // only while the model reports itself active.
        if (requestCode == 30 && ModelRegistry.getInstance().getMessagesModel().getActive()) {
            refreshThreads();
        }
    }

    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        final AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

        // Item 0 opens the thread at the pressed position. Item 1 sends a delete request built
        // from the participant's id; e.g. participant 7 gives
        // "mypage/messaging/tools/delete?target=7". Other ids do nothing, and true is returned in
        // every case.
        switch (item.getItemId()) {
            case 0:
                openThread((ThreadModel) threads.get(info.position));
                break;
            case 1:

                final UserModel target =
                        ((ThreadModel) threads.get(info.position)).getParticipant();
                // A thread with no participant has no id to delete by, so no request is sent.
                if (target == null) {
                    break;
                }
                final String requestUrl = "mypage/messaging/tools/delete?target=" + target.getId();
                final ChatHandlerTask requestHandler = new ChatHandlerTask(this, this);
                requestHandler.getResponseHandler();
                requestHandler.setUrl(requestUrl).setProgressMessage(
                        R.string.deleting).start();
                break;
            default:
                break;
        }

        return true;
    }

    final void refreshThreads() {
        // Progress shown here is dismissed in onText or onError.
        showProgressOnUiThread();
        messagesModel.clearChildren();
        runOnUiThread(new LoadInboxRunnable(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FileCache.getInstance().cancelAll(threadKeys);
    }

    @Override
    public final void onText(final String content) {
        dismissProgress();
        final FileCache cache = FileCache.getInstance();
        // A set, so participants sharing one thumbnail URL are requested only once.
        final HashSet keys = new HashSet();
        for (final ThreadModel thread : (List<ThreadModel>) messagesModel.getThreads()) {
            if (thread.getParticipant() != null && thread.getParticipant().getPhotosModel() != null
                    && thread.getParticipant().getPhotosModel().getThumbnailUrl() != null
                    && thread.getParticipant().getPhotosModel().getThumbnailUrl().length() > 0) {
                keys.add(new StringBuilder(String.valueOf(messagesModel.getWebsite())).append("/")
                        .append(thread.getParticipant().getPhotosModel().getThumbnailUrl()).toString());
            }
        }
        // Assigned before queueing so onDestroy can cancel every requested URL.
        threadKeys = keys;
        for (final Object threadKey : threadKeys) {
            final String key = (String) threadKey;
            // Stale or absent entries are downloaded and reported through onLoaded; fresh ones are
            // converted now, and null bitmaps are skipped.
            if (!cache.isFresh(key)) {
                cache.enqueue(key, this, false);
            } else {
                // Already there, use it

                final Bitmap bitmap = cache.getBitmap(key);
                if (bitmap != null) {
                    bitmapCache.put(key.hashCode(), BitmapUtils.toAvatar(bitmap));
                }
            }
        }
        runOnUiThread(new LoadConversationsRunnable(this));
        StatusPoller.getInstance().requestStatus();
    }

    @Override
    public final void onError(final Exception e) {
        dismissProgress();
        showError(e);
    }

    @Override
    public final void onLoaded(final String key) {
        final Bitmap bitmap = FileCache.getInstance().getBitmap(key);

        // A null bitmap leaves the cache and the list unchanged.
        if (bitmap != null) {
            bitmapCache.put(key.hashCode(),
                    BitmapUtils.toAvatar(bitmap));

            // Checks the visible rows from first to last inclusive, e.g. rows 4 to 9, and redraws
            // once on the first row whose URL matches; avatars for off-screen rows stay stored in
            // bitmapCache.
            for (int i = getListView().getFirstVisiblePosition(); i
                    < getListView().getLastVisiblePosition() + 1; i++) {
                final UserModel user =
                        ((ThreadModel) threads.get(i)).getParticipant();

                if (user != null && user.getPhotosModel() != null
                        && key.equals(new StringBuilder(String.valueOf(messagesModel.getWebsite()))
                                .append("/").append(user.getPhotosModel().getThumbnailUrl()).toString())) {
                    runOnUiThread(new RefreshAdapterRunnable(this));
                    return;
                }
            }
        }
    }

    @Override
    public final void onProgress(final String key, final int progress) {

    }

    @Override
    public final void onError(final String key, final Exception e) {

    }

    @Override
    public final void logListItemClick(final int position) {
        openThread((ThreadModel) threads.get(position));
    }

    private void openThread(final ThreadModel thread) {
        final Bundle bundle = new Bundle();
        // The thread and a copy of the whole messages model travel as bytes in the bundle; a
        // failed write returns without launching anything.
        final ByteArrayOutputStream threadBuffer = new ByteArrayOutputStream();
        try {
            thread.writeTo(threadBuffer);
        } catch (Exception e) {
            return;
        }

        bundle.putByteArray("MESSAGETHREAD", threadBuffer.toByteArray());

        final MessagesModel messagesCopy = new MessagesModel();
        messagesCopy.copyFrom(messagesModel);

        final ByteArrayOutputStream messagesBuffer = new ByteArrayOutputStream();
        try {
            messagesCopy.writeTo(messagesBuffer);
        } catch (Exception e) {
            return;
        }

        bundle.putByteArray("DATA", messagesBuffer.toByteArray());

        // Code 30 is the value onActivityResult checks before refreshing.
        launchViewForResult(MessageView.class, 30, bundle);
    }
}

/*
 * Lists the video clips in the device's external media store and offers to preview or upload the
 * one tapped. onCreate queries the id, file path, display name and size with managedQuery, so the
 * activity manages the cursor's lifecycle. The cursor and its row count are kept in fields.
 * logListItemClick moves the cursor to the tapped row, reads the file path and shows a dialog with
 * a preview button and an upload button.
 */
package com.sellalin.flirt.view;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ListAdapter;
import android.widget.TextView;

/**
 * View for browsing the video gallery, to select a clip to upload
 *
 */
public class VideoGalleryView extends BaseVideoView {

    Cursor cursor = null;
    /**
     * Zero when the query returns no cursor.
     */
    int count = 0;

    /*
     * (non-Javadoc)
     * @see com.sellalin.flirt.view.BaseView#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (returnToFlirtIfNeeded())
            return;
        requestNoTitle();
        setContentView (R.layout.user_list);
        ListAdapter adapter = new VideoGalleryAdapter (this); 
        setListAdapter (adapter);
        ((TextView)findViewById (R.id.empty_text)).setText (R.string.no_video_clips_found);
        getListView ().setEmptyView (findViewById(android.R.id.empty));
        setupSubnav (BaseView.VIDEO_TABS, 17);
        String[] proj = {
                MediaStore.Video.VideoColumns._ID,
                MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.VideoColumns.DISPLAY_NAME,
                MediaStore.Video.VideoColumns.SIZE
        };
        
        // With no selection and no sort order, every clip row is returned in the provider's
        // default order.
        cursor = this.managedQuery (MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, null, null, null);
        count = (cursor != null) ? cursor.getCount () : 0;
        getListView ().setAdapter (new VideoGalleryAdapter (this));
    }

    /*
     * (non-Javadoc)
     * @see
     * com.sellalin.flirt.view.BaseListView#logListItemClick(int)
     */
    @Override
    public final void logListItemClick (int position) {
        // The list position is used directly as the cursor row. getColumnIndexOrThrow throws if
        // the path column is missing from the projection.
        int index = cursor.getColumnIndexOrThrow (MediaStore.Video.VideoColumns.DATA);
        cursor.moveToPosition (position);
        String path = cursor.getString (index);
        AlertDialog dlg = new AlertDialog.Builder (this).create ();
        dlg.setMessage (path);
        dlg.setButton (getResources ().getText (R.string.preview),
                new FileNameDialogListener (this, path));
        dlg.setButton2 (getResources ().getText (R.string.upload_video),
                new FileUploadDialogListener (this, path));
        dlg.show ();
    }

}

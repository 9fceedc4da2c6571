/*
 * List adapter for a video gallery that reads its rows from the gallery view's shared MediaStore
 * cursor. getCount returns the view's count field, and each row shows one video's display name and
 * its size in kilobytes. count must not exceed the cursor's rows, because each position is looked
 * up with moveToPosition. getItem returns null and getItemId returns 0 for every position.
 */
package com.sellalin.flirt.view;

import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class VideoGalleryAdapter extends BaseAdapter
{
    private VideoGalleryView galleryView;

    VideoGalleryAdapter(VideoGalleryView galleryView)
    {
        super();
        this.galleryView = galleryView;
    }

    @Override
    public final int getCount()
    {
        return galleryView.count;
    }

    @Override
    public final Object getItem(int position)
    {
        return null;
    }

    @Override
    public final long getItemId(int position)
    {
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // Rows are recycled: the row layout is inflated only when no convertView is offered, and
        // it is not attached to parent.
        if(convertView == null)
            convertView = galleryView.getLayoutInflater().inflate(R.layout.video_gallery_row, parent, false);
        int nameColumn = galleryView.cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
        // The cursor is shared, so it is moved to the row at position before each read.
        galleryView.cursor.moveToPosition(position);
        ((TextView)convertView.findViewById(R.id.video_name_text)).setText(galleryView.cursor.getString(nameColumn));
        // The size is read in bytes and divided by 1024 with integer division, so 2,500,000 bytes
        // shows as 2441 KB and anything under 1024 bytes shows as 0 KB.
        int sizeColumn = galleryView.cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
        galleryView.cursor.moveToPosition(position);
        ((TextView)convertView.findViewById(R.id.video_size_text)).setText((new StringBuilder(String.valueOf(galleryView.cursor.getLong(sizeColumn) / 1024L))).append(" KB").toString());
        return convertView;
    }
}

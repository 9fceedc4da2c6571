package com.sellalin.flirt.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class VideoGalleryAdapter extends BaseAdapter
{
    private VideoGalleryView view;

    VideoGalleryAdapter(VideoGalleryView videogalleryview)
    {
        super();
        view = videogalleryview;
    }

    @Override
    public final int getCount()
    {
        // Must not exceed the cursor's row count, or moveToPosition fails and the reads below
        // break.
        return view.count;
    }

    @Override
    public final Object getItem(int i)
    {
        return null;
    }

    @Override
    public final long getItemId(int i)
    {
        return 0L;
    }

    @Override
    public final View getView(int i, View view1, ViewGroup viewgroup)
    {
        // A recycled row is reused; a new one is inflated only when none is given.
        if(view1 == null)
            view1 = view.getLayoutInflater().inflate(R.layout.video_gallery_row, viewgroup, false);
        int j = view.cursor.getColumnIndexOrThrow("_display_name");
        // The cursor is shared, so it is moved to row i before each read.
        view.cursor.moveToPosition(i);
        ((TextView)view1.findViewById(R.id.video_name_text)).setText(view.cursor.getString(j));
        int k = view.cursor.getColumnIndexOrThrow("_size");
        view.cursor.moveToPosition(i);
        ((TextView)view1.findViewById(R.id.video_size_text)).setText((new StringBuilder(String.valueOf(view.cursor.getLong(k) / 1024L))).append(" KB").toString());
        return view1;
    }
}

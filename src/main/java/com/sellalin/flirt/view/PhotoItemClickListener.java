package com.sellalin.flirt.view;

import android.view.View;
import android.widget.AdapterView;

/** Handles the display of a photo icon in a thumbnail list. */
final class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    /** The view that owns this listener. */
    private PhotoGalleryView view;

    /** Constructor. */
    PhotoItemClickListener(PhotoGalleryView view) {
        this.view = view;
    }

    /** {@inheritDoc} */
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        this.view.getGridView();
        // The parameter named view shadows the field, so the field is reached through this. Only
        // the position is used.
        this.view.showImage(position);
    }
}

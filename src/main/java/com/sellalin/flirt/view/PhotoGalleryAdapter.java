/*
 * Grid adapter for the photo gallery view. The cell count comes from imagePaths, while each cell's
 * image is looked up by position in imageMap. A position mapped to a null bitmap shows the
 * corrupt-image drawable. A position not in the map gets no background.
 */
package com.sellalin.flirt.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public final class PhotoGalleryAdapter extends BaseAdapter {
    
    public PhotoGalleryAdapter(PhotoGalleryView view) {
        this.photoGalleryView = view;
    }
    
    @Override
    public final int getCount() {
        return this.photoGalleryView.imagePaths != null ? this.photoGalleryView.imagePaths.size() : 0; 
    }
    
    @Override
    public final Object getItem(int position) {
        // No item object or id is exposed. Cells are identified only by position.
        return null;
    }
    
    @Override
    public final long getItemId(int position) {
        return 0;
    }
    
    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        LinearLayout row = null;
        if (convertView == null) {
            LayoutInflater lif = this.photoGalleryView.getLayoutInflater();
            // Inflated with a null parent, so the inflater applies no layout params from a parent.
            row = (LinearLayout) lif.inflate(R.layout.photo_upload_cell, null);
        } else {
            row = (LinearLayout) convertView;
        }
            
        // containsKey tells an absent position apart from one mapped to null, and the two get
        // different backgrounds.
        if (this.photoGalleryView.imageMap.containsKey(position)) {
            Bitmap bitmap = (Bitmap) this.photoGalleryView.imageMap.get(position);
            if (bitmap != null) {
                row.setBackgroundDrawable(new BitmapDrawable(
                    (Bitmap) this.photoGalleryView.imageMap.get(position)));
            } else {
                row.setBackgroundResource(R.drawable.corrupt_image);
            }
        } else {
            // The background is cleared so a recycled cell does not keep another position's photo.
            row.setBackgroundDrawable(null);
        }
        
        return row;
    }

    private PhotoGalleryView photoGalleryView;

}

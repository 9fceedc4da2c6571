/*
 * Sets an image view on the gift screen to the bitmap that the shared FileCache returns for a URL,
 * finding the view by id when it runs. It touches a view, so it belongs on the UI thread.
 */
package com.sellalin.flirt.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.sellalin.common.cache.FileCache;

final class ViewGiftImageLoader implements Runnable {
    private ViewGiftView viewGiftView;
    private final String imageUrl;
    private final int imageViewId;
    
    ViewGiftImageLoader(ViewGiftView vgv, String url, int imageViewId) {
        viewGiftView = vgv;
        imageUrl = url;
        this.imageViewId = imageViewId;
    }
    
    public void run() {
        final Bitmap bitmap = FileCache.getInstance().getBitmap(imageUrl);
        final ImageView imageView = (ImageView)viewGiftView.findViewById(imageViewId);

        // If the cache returns null, setImageBitmap(null) clears the image.
        imageView.setImageBitmap(bitmap);
    }
}

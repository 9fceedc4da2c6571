/*
 * Runnable that stores the cached bitmap for one gift image URL in the view's pathMap, keyed by
 * that URL's index in imagePaths, and then asks the view to refresh its gifts.
 */
package com.sellalin.flirt.view;

import android.graphics.Bitmap;
import com.sellalin.common.cache.FileCache;

final class GiftImageLoader
    implements Runnable
{
    private GiftView view;
    private final String url;

    GiftImageLoader(GiftView giftview, String s)
    {
        view = giftview;
        url = s;
    }

    @Override
    public final void run()
    {
        Bitmap bitmap = FileCache.getInstance().getBitmap(url);
        int i = view.imagePaths.indexOf(url);
        // A URL missing from imagePaths gives index -1 and is ignored. A null bitmap at a listed
        // index is still stored.
        if(i >= 0)
        {
            view.pathMap.put(i, bitmap);
            view.refreshGifts();
        }
    }
}

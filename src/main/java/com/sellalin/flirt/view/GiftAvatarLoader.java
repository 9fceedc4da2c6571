/*
 * Runnable that sets the gift screen's avatar ImageView from the bitmap cached under the given
 * URL, after reshaping it with BitmapUtils.toAvatar.
 */
package com.sellalin.flirt.view;

import android.graphics.Bitmap;
import android.widget.ImageView;
import com.sellalin.common.cache.FileCache;
import com.sellalin.common.util.BitmapUtils;

final class GiftAvatarLoader
    implements Runnable
{
    private GiftView view;
    private final String url;

    GiftAvatarLoader(GiftView giftview, String s)
    {
        view = giftview;
        url = s;
    }

    @Override
    public final void run()
    {
        Bitmap bitmap = FileCache.getInstance().getBitmap(url);
        ImageView imageview = (ImageView)view.findViewById(R.id.avatar);
        // A cache miss leaves the avatar's current image unchanged. Because this touches a view,
        // it must run on the UI thread.
        if(bitmap != null)
            imageview.setImageBitmap(BitmapUtils.toAvatar(bitmap));
    }
}

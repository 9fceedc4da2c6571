/*
 * Shows the gift picture on the compose screen by loading the bitmap cached under the screen's
 * giftPath from the shared file cache into the gift image widget.
 */
package com.sellalin.flirt.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.sellalin.common.cache.FileCache;

final class ComposeGiftImageRunnable implements Runnable
{
	private ComposeMessageView view;
	
	ComposeGiftImageRunnable(ComposeMessageView view)
	{
		this.view = view;
	}
	
	public final void run()
	{
        ImageView giftImageWidget = (ImageView) view.findViewById(R.id.gift_image);
        Bitmap bm = null;
        FileCache fc = FileCache.getInstance();
        bm= fc.getBitmap(view.giftPath);
        giftImageWidget.setImageBitmap(bm);
    }
}

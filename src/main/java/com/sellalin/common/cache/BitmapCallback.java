package com.sellalin.common.cache;

import android.graphics.Bitmap;

/**
 * <p>Callback receiving a loaded bitmap.</p>
 *
 */
public interface BitmapCallback {
	
	/**
	 * <p>Called when the specified bitmap has been retrieved.</p>
	 * @param bitmap
	 */
	public void onBitmapLoaded(Bitmap bitmap);
	
}

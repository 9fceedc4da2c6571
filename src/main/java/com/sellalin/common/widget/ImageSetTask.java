package com.sellalin.common.widget;

import android.graphics.Bitmap;

import com.sellalin.common.util.BitmapUtils;

/**
 * 
 * The image set task.
 */
final class ImageSetTask implements Runnable {
	
	/** The view to set */
	private CachedImageView view;
	
	/** The bitmap to display */
	private final Bitmap bitmap;
	
	/**
	 * Constructor.
	 * 
	 * @param view
	 * @param bitmap
	 */
	ImageSetTask(CachedImageView view, Bitmap bitmap) {
		this.view = view;
		this.bitmap = bitmap;
	}
    
    /**
     * Asynchronously assigns a bitmap to the image 
     */
	@Override
	public final void run() {
		// A null bitmap clears the image. filterEnabled is read when the task runs, not when it
		// was posted.
		if (this.bitmap != null) {
			this.view.setImageBitmap(this.view.filterEnabled ? BitmapUtils.applyFilter(this.bitmap) : this.bitmap);
		} else {
			this.view.setImageBitmap(null);		
		}
	}

}

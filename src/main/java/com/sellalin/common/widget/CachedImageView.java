package com.sellalin.common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.sellalin.common.cache.BitmapCache;
import com.sellalin.common.cache.BitmapCallback;
import com.sellalin.common.cache.FileCache;
import com.sellalin.common.cache.ImageCallback;

/**
 * 
 * An ImageView that supports loading local or remote images.
 */
public class CachedImageView extends ImageView implements BitmapCallback, ImageCallback {
	
	/** The activity to run in */
	private Activity activity = null;
	
	/** The in-memory cache */
	private BitmapCache listener = null;
	
	/** The image bitmap */
	private Bitmap bitmap = null;

	/** The image url */
	private String url = null;
	
	/** Digital filter */
	boolean filterEnabled = false;

	/**
	 * Constructor.
	 * 
	 * @param context a handle to activity context
	 * @param attrs an attribute set
	 */
	public CachedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Constructor.
	 * 
	 * @param context a handle to activity context
	 * @param attrs an attribute set
	 * @param defStyle style parameters
	 */
	public CachedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Loads an image view (using the file cache).
	 * 
	 * @param url the image url
	 * @param activity the activity to host request
	 * @see FileCache
	 */
	public final void loadImage(String url, Activity activity) {
		// A placeholder id of 0 means no placeholder is set.
		this.loadImageWithPlaceholder(url, 0, activity);
	}

	/**
	 * 
	 * Loads an image view (using the file cache) and displays a 
	 * placeholder image instead.
	 * @param url the image url
	 * @param placeholderResourceId
	 * @param activity the activity to host request
	 */
	public final void loadImageWithPlaceholder(String url, int placeholderResourceId, Activity activity) {
		// Kept for showBitmap, which posts through it. A load call must therefore come before any
		// load callback reaches this view.
		this.activity = activity;
		// With a BitmapCache set, loading goes through it; otherwise the shared FileCache is used.
		if (this.listener != null) {
			// Cancels the request for the previous url before the new one starts.
			if (this.url != null) {
				this.listener.cancel(this.url);
				this.url = null;
			}
			if (placeholderResourceId != 0) {
				this.setImageResource(placeholderResourceId);
			}
			if (url != null) {
				this.listener.load(url, this);
			}
			// Stored even when null, so the next call has nothing to cancel.
			this.url = url;
		} else {
			// The view is cleared before the old bitmap is recycled, so the view no longer refers
			// to a recycled bitmap.
			this.setImageBitmap(null);
			if (this.bitmap != null) {
				this.bitmap.recycle();
				this.bitmap = null;
			}
			FileCache cache = FileCache.getInstance();
			// Drops this view as a listener of earlier requests before any new enqueue.
			cache.cancelListener(this);
			// The cached bitmap is shown synchronously only when it is fresh. Otherwise the
			// placeholder is shown and the url is queued.
			if (url != null && cache.isFresh(url)) { 
				// getBitmap may return null; the view then stays cleared and nothing is queued.
				this.bitmap = cache.getBitmap(url);
				if (this.bitmap != null) {
					this.setImageBitmap(this.bitmap);
				}
			} else {
				if (placeholderResourceId != 0) {
					this.setImageResource(placeholderResourceId);
				}
				if (url != null) {
					cache.enqueue(url, this, true);
				}
			}
		}
	}
	
	/**
	 * Called on image load completion.
	 * 
	 * @param url the image url
	 */
	@Override
	public final void onLoaded(String url) {
		// Kept in the field so the next load call can recycle it.
		this.bitmap = FileCache.getInstance().getBitmap(url);
		this.showBitmap(this.bitmap);
	}

	/**
	 * Called on an image load error.
	 * 
	 * @param url the image url
	 * @param e the exception to handle
	 */
	@Override
	public final void onError(String url, Exception e) {
	}
	
	/**
	 * Receives the current download state. 
	 * 
	 * @param url the image url
	 * @param percent the current download state
	 */
	@Override
	public final void onProgress(String url, int percent) {
		
	}
	
	/**
	 * Called on receiving a new image bitmap.
	 * 
	 * @param bitmap the loaded bitmap
	 */
	@Override
	public final void onBitmapLoaded(Bitmap bitmap) {
		// This bitmap is not stored in the field, so this view never recycles it.
		this.showBitmap(bitmap);
	}
	
	/**
	 * Shows the image bitmap on the user interface.
	 * 
	 * @param bitmap
	 */
	private void showBitmap(Bitmap bitmap) {
		// Views must only be touched on the UI thread, so the update is posted there.
		this.activity.runOnUiThread(new ImageSetTask(this, bitmap));
	}
	
	/**
	 * Assigns a new bitmap cache listener.
	 * 
	 * @param listener
	 */
	public final void setListener(BitmapCache listener) {
		this.listener = listener;
	}
	
	/**
	 * Enables digital filtering.
	 */
	public final void enableFilter() {
		// Applies only to bitmaps shown after this call; the current image is not refiltered.
		this.filterEnabled = true;
	}
	
}

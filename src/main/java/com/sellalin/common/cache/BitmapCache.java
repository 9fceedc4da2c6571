/*
 * Keeps decoded bitmaps in memory, keyed by the hash code of their URL, and hands each one to a
 * single waiting BitmapCallback. A lookup that misses registers the callback. It then either reads
 * the bitmap from the FileCache singleton at once, when that cache reports the URL fresh, or
 * enqueues a download with this object as the ImageCallback. onLoaded later stores the bitmap and
 * notifies the callback. Both maps are synchronized wrappers, shared between the caller's thread
 * and whichever thread delivers onLoaded.
 */
package com.sellalin.common.cache;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class BitmapCache implements ImageCallback
{
    /**
     * Each value is either a SoftReference to a Bitmap or the Bitmap itself, keyed by the boxed
     * hash code of the URL, so two URLs with equal hash codes share one entry.
     */
    private Map bitmaps        = null;
    /**
     * Holds one callback per key: a second load of the same URL before the first completes
     * replaces the earlier callback, which is then never called.
     */
    private Map callbacks      = null;
    private FileCache diskCache = null;
    private boolean softRefs   = false;
    /**
     * The list from the most recent preload call, kept so that clear can hand it to the disk cache
     * for cancelling.
     */
    private List pending       = null;
    
    public BitmapCache()
    {
        softRefs  = true;
        bitmaps   = Collections.synchronizedMap(new HashMap());
        callbacks = Collections.synchronizedMap(new HashMap());
        diskCache = FileCache.getInstance();
    }
    
    public final void clear()
    {
        diskCache.cancelAll(pending);
        pending = null;
        
        // Iterating a view of a synchronized map requires holding the map's lock. Recycling frees
        // each bitmap's pixel memory, so a caller still holding one of these bitmaps must not draw
        // it afterwards.
        synchronized (bitmaps)
        {
            for (Iterator it = bitmaps.values().iterator(); it.hasNext();)
            {
                Object obj = it.next();
                Bitmap bmp = null;
                
                // A soft reference the garbage collector has already cleared yields null, and the
                // null check below skips it.
                if (obj instanceof SoftReference)
                    bmp = (Bitmap)((SoftReference)obj).get();
                else if (obj instanceof Bitmap)
                    bmp = (Bitmap)obj;
                
                if (bmp != null) bmp.recycle();
            }
            
            bitmaps.clear();
        }
    }
    
    /**
     * Returns the referent of a SoftReference, the Bitmap itself, or null for a null value, a
     * cleared reference or any other type.
     */
    private static Bitmap getBitmap(Object obj)
    {
        Bitmap bmp = null;
        
        if (obj instanceof SoftReference)
            bmp = (Bitmap)((SoftReference)obj).get();
        else if (obj instanceof Bitmap)
            bmp = (Bitmap)obj;
        
        return bmp;
    }
    
    public final void load(String url, BitmapCallback callback)
    {
        int  key    = url.hashCode();
        Bitmap bmp  = getBitmap(bitmaps.get(key));

        if (bmp != null)
        {
            // On a hit the callback runs synchronously on the caller's thread, before load
            // returns.
            callback.onBitmapLoaded(bmp);
        }
        else
        {
            synchronized (callbacks)
            {
                this.callbacks.put(key, callback);
            }
            
            // A fresh bitmap is read from the disk cache on this thread instead of being queued.
            if (diskCache.isFresh(url))
                onLoaded(url);
            else
                diskCache.enqueue(url, this, true);
        }
    }
    
    public final void cancel(String url)
    {
        synchronized (callbacks)
        {
            // Removes only the callback. A download already queued still completes, and onLoaded
            // still caches the bitmap, but nothing is notified.
            callbacks.remove(url.hashCode());
        }
    }

    public final void preload(List urlList)
    {
    	// Replaces any earlier list, so clear cancels only the latest preload batch.
    	pending = urlList;
    	FileCache.getInstance().enqueueAll(urlList, this);
    }
    
    @Override
    public final void onProgress(String url, int progress)
    {
    }
    
    /**
     * Errors are ignored here, so the callback registered for a failed URL stays in the map until
     * cancel or a later successful load removes it.
     */
    @Override
    public final void onError(String url, Exception e)
    {
    }
    
    @Override
    public final void onLoaded(String url)
    {
        // When the disk cache yields no bitmap, nothing is stored and the callback is not called.
        Bitmap bmp = diskCache.getBitmap(url);
        
        if (bmp != null)
        {
            int key = url.hashCode();
            Object obj = softRefs ? new SoftReference(bmp) : bmp;
            
            synchronized (bitmaps)
            {
                bitmaps.put(key, obj);
            }
            
            BitmapCallback callback = (BitmapCallback)callbacks.get(key);
            
            if (callback != null)
            {
                // Exceptions from the callback are swallowed, so the entry is still removed below
                // and the loader thread keeps running.
                try
                {
                    callback.onBitmapLoaded(bmp);
                }
                catch (Exception e)
                {
                }
                
                synchronized (callbacks)
                {
                    callbacks.remove(key);
                }
            }
        }
    }
}

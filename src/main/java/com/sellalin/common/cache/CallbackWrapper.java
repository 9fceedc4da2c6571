/*
 * Forwards each ImageCallback event to a wrapped listener. It skips the call when the listener is
 * null and discards any exception the listener throws. The key field holds the URL given at
 * construction, while forwarded calls pass on their own url argument.
 */
package com.sellalin.common.cache;

public final class CallbackWrapper implements ImageCallback
{
    public ImageCallback listener = null;
    public String        key      = null;
    
    public CallbackWrapper(String url, ImageCallback callback)
    {
        this.listener = callback;
        this.key      = url;
    }
    
    @Override
    public final void onLoaded(String url)
    {
        if (listener != null)
        {
            try { listener.onLoaded(url); }
            catch (Exception e) { }
        }
    }
    
    @Override
    public final void onError(String url, Exception e)
    {
        if (listener != null)
        {
            try { listener.onError(url, e); }
            catch (Exception e2) { }
        }
    }
    
    @Override
    public final void onProgress(String url, int progress)
    {
        if (listener != null)
        {
            try { listener.onProgress(url, progress); }
            catch (Exception e) { }
        }
    }
}

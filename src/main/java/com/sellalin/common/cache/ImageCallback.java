/*
 * Lists the events of an asynchronous image load, each identified by its URL: completion, failure
 * and progress.
 */
package com.sellalin.common.cache;

public interface ImageCallback
{
    public void onLoaded(String url);
    public void onError(String url, Exception e);
    public void onProgress(String url, int progress);
}

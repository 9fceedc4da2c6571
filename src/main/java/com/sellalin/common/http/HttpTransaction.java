/*
 * Describes one HTTP request, made up of a URL, an optional body, upload stream or form pairs,
 * timeouts and a user agent. start runs it on a daemon thread through TransactionRunner.
 * Subclasses consume the response in processStream and react through onTransactionCompleted,
 * onError and onStopped. The volatile thread field doubles as the live flag: stop clears it, and
 * the runner checks it before sending and before reading, so a stopped request skips its body and
 * its callbacks.
 */
package com.sellalin.common.http;

import android.content.Context;
import android.webkit.WebView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xml.sax.SAXException;

public class HttpTransaction
{
    String url               = null;
	InputStream bodyStream   			= null;
    /**
     * Volatile so that a stop called on another thread is seen by the runner thread.
     */
    volatile Thread thread   			= null;
    public Context context   			= null;
    String contentType       			= null;
    String userAgent         			= null;
    /**
     * Milliseconds, applied only on the HttpURLConnection path; the Apache client path does not
     * read the timeouts.
     */
    int readTimeout				 		= 20000;
	int connectTimeout			 		= 20000;
    String body	    	    			= null;
	boolean apacheMode					= false;

    private File cacheFile   = null;
	List formParams;

    public HttpTransaction(Context context)
    {
    	this.context = context;
    }

    public HttpTransaction(Context context, byte unused)
    {
    	this.context = context;
    	userAgent = new WebView(this.context).getSettings().getUserAgentString();
    }

    public HttpTransaction setUrl(String url)
    {
        this.url = url;
        return this;
    }

    public final String getUrl()
    {
        return url;
    }

	public final void enableApacheMode()
	{
		apacheMode = true;
	}
    
    public final HttpTransaction setMultipart(InputStream stream, String fieldName, String fileName, String contentType)
    {
        this.bodyStream = stream;
        // Holds the part headers of a single multipart section, which the runner writes after the
        // opening boundary line. The plain-body path sends this same field as the Content-Type
        // header.
        this.contentType = "content-disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + fileName + "\"\r\ncontent-type: " + contentType + "\r\n";
        return this;
    }

	public final HttpTransaction setFormParams(List m)
	{
		// Each element must be a String array whose first two entries are the name and the value;
		// for example {"q","shoes"} becomes the pair q=shoes. Any earlier params are replaced.
		formParams = new ArrayList<NameValuePair>();

		for (Iterator it = m.iterator(); it.hasNext();)
		{
			String[] pair = (String[])it.next();

			formParams.add(new BasicNameValuePair(pair[0], pair[1]));
		}

		return this;
	}
    
    public void start()
    {
        // Only the first call starts a thread. After stop clears the field, a later start creates
        // a new runner.
        if (thread == null)
        {
        	thread = new Thread(new TransactionRunner(this));
            thread.setName("HttpTransaction");
        	thread.setDaemon(true);
            thread.start ();
        }
    }        
    
    public final void stop()
    {
        // Does not interrupt the running thread; the runner only skips its remaining steps at its
        // next check of the field.
        thread = null;
        onStopped();
    }
    
    protected void onStopped()
    {
    }
    
    protected void onTransactionCompleted(int responseCode)
    {
    }
    
    protected void onError(Exception e)
    {
        if (e != null && e.getMessage() != null)
        {
            e.getMessage().equalsIgnoreCase("ModelUpToDateException");
        }
    }
    
    protected void processStream(InputStream stream) throws IOException, SAXException
    {
        
    }
    
    public final HttpTransaction setReadTimeout(int readTimeout)
    {
        this.readTimeout = readTimeout;
        return this;
    }
}

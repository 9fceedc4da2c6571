/*
 * Feeds an HttpTransaction's response body to an XmlParser driven by a caller-supplied
 * XmlElementHandler. setParser must be called before start; otherwise processStream leaves the
 * stream unread. The completion and error hooks are overridden as no-ops, and stopping only sets a
 * flag.
 */
package com.sellalin.common.http;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.common.xml.XmlParser;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XmlTransaction extends HttpTransaction
{
    private XmlParser parser     = null;
    private volatile boolean stopped    = false;
    
    public XmlTransaction(Context context)
    {
        super(context);
    }
    
    public XmlTransaction(Context context, byte unused)
    {
        // The byte argument only selects the parent constructor that reads a user agent string.
        super(context, (byte) 0);
    }
    
    public XmlTransaction setParser(XmlElementHandler handler)
    {
        // Exceptions here are discarded. If the XmlParser constructor throws, parser keeps its
        // earlier value, possibly null.
        try
        {
            parser = new XmlParser();
            parser.setHandler(handler);
        }
        catch (Exception e)
        {
        }
        
        return this;
    }
    
    @Override
    protected void onTransactionCompleted(int responseCode)
    {
    }
    
    @Override
    protected void onError(Exception e)
    {
    }
    
    @Override
    protected final void processStream(InputStream stream) throws IOException, SAXException
    {
        if (parser != null)
        {
            // Passing a byte stream lets the SAX parser detect the document's character encoding
            // itself.
            InputSource is = new InputSource(stream);
            parser.parse(is);
        }
    }
    
    @Override
    protected final void onStopped()
    {
        stopped = true;
    }
}

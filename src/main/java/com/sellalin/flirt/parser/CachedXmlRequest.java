package com.sellalin.flirt.parser;

import com.sellalin.common.cache.FileCache;
import com.sellalin.common.cache.ImageCallback;
import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.common.xml.XmlParser;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStreamReader;

/**
 * A download request to load
 * a remote url into a local file
 * and parse into an xml document
 */
public abstract class CachedXmlRequest implements ImageCallback
{
	/**
	 * Both are set through the fluent setters before start(). parseFile clears them once it
	 * finishes.
	 */
	XmlElementHandler handler = null;
	String url = null;

	/**
	 * Called if an error occurs getting the file
	 *
	 * @param url
	 * @param error
	 */
	@Override
	public final void onError(final String url, final Exception error)
	{
//		passes the error on
		try
		{
			// Any exception from the subclass handler is swallowed here, so it does not reach the
			// file cache that made this call.
			onError(error);
		}

		catch (Exception e)
		{
		}
	}

	/**
	 * Updates any listeners with progress
	 *
	 * @param url
	 * @param progress The current amount loaded (in bytes)
	 */
	@Override
	public final void onProgress(final String url, final int progress)
	{
	}

	/**
	 * Called when the url has finished loading
	 */
	@Override
	public final void onLoaded(final String filename)
	{
//		use a new thread to process the xml doc
		CallbackRunnable r = new CallbackRunnable(this, filename);
		// The xml is parsed on its own named thread rather than on the thread that delivered
		// onLoaded.
		Thread t = new Thread(r);

		t.setName("CachedXmlHttpTransaction");
		t.start();
	}

	/**
	 * Parses the loaded file with the current handler
	 *
	 * @param request The request being processed
	 * @param filename The local file to parse
	 */
	static void parseFile(CachedXmlRequest request, String filename)
	{
		try
		{
			XmlParser parser = new XmlParser();

			parser.setHandler(request.handler);

			FileInputStream stream = FileCache.getInstance().openFile(filename);
			BufferedInputStream buffer = new BufferedInputStream(stream, 2048);
			InputStreamReader reader = new InputStreamReader(buffer);

			try
			{
				parser.parse(reader);
			}

			catch (Exception e)
			{
//				closes the streams and removes the cached file
				reader.close();
				buffer.close();
				stream.close();

				FileCache.getInstance().remove(filename);

				// The cached file is deleted before rethrowing, so a failed parse leaves no cached
				// copy. The outer catch then reports the error through onError.
				throw e;
			}

			reader.close();
			buffer.close();
			stream.close();

			// Reached only when parsing succeeded and the streams are closed.
			request.parse();
		}

		catch (Exception e)
		{
			request.onError(e);
		}

		// Cleared on success and on failure alike, so a request needs a new url and handler before
		// it is reused.
		request.url = null;
		request.handler = null;
	}

	/**
	 * Sets the xml element handler
	 *
	 * @param sax The latest handler to use
	 */
	public final CachedXmlRequest setHandler(XmlElementHandler sax)
	{
		handler = sax;

		return this;
	}

	/**
	 * Sets the download url
	 *
	 * @param downloadUrl The source download url
	 */
	public final CachedXmlRequest setUrl(String downloadUrl)
	{
		url = downloadUrl;

		return this;
	}

	/**
	 * Starts the download
	 */
	public final void start()
	{
//		url loading is managed by the singleton instance
		FileCache.getInstance().enqueue(url, this, true);
	}

	/**
	 * Called with any exception thrown while loading or parsing
	 *
	 * @param e
	 */
	protected abstract void onError(Exception e);

	/**
	 * Called when the xml has been parsed
	 */
	protected abstract void parse();
}

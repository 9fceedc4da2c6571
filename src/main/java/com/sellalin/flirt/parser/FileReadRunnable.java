/*
 * Parses a cached file, using the controller's current observer as the SAX handler. It then
 * reports the URL to the controller's callback on success, or the exception on any failure. The
 * file is opened through FileCache by URL and read through a 10240-byte buffer. A SAXException
 * also removes the file from the cache, so malformed content is not parsed again.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.cache.FileCache;
import com.sellalin.common.xml.XmlParser;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import org.xml.sax.SAXException;

final class FileReadRunnable implements Runnable {
	
	private final String url;
	private ServiceController controller;
	
	FileReadRunnable( ServiceController parent, final String nextUrl ) {
		controller = parent;
		url = nextUrl;
	}

	@Override
	public final void run() {
		try {
			XmlParser parser = new XmlParser();
			// The observer is read when the thread runs, so a request made in between replaces the
			// handler used here.
			parser.setHandler( controller.observer );
			FileInputStream fis = FileCache.getInstance().openFile( url );
			
			BufferedInputStream bis = new BufferedInputStream( fis, 10 * 1024 );
			InputStreamReader isr = new InputStreamReader( bis );
			
			try {
				parser.parse( isr );
			} catch ( SAXException error ) {
				// Close the streams before dropping the cached file
				isr.close();
				bis.close();
				fis.close();
				
				// Parse error, clear the cache
				FileCache.getInstance().remove( url );
				// Rethrown so the outer catch reports it through callback.onError.
				throw error;
			} catch ( Exception error ) {
				// Close the streams before reporting any other failure
				isr.close();
				bis.close();
				fis.close();
				throw error;
			}
			
			isr.close();
			bis.close();
			fis.close();
			
			// Reached only when parsing finished without an exception and the streams are closed.
			controller.callback.onText( url );			
		} catch ( Exception error ) {
			controller.callback.onError( error );
		}
	}

}

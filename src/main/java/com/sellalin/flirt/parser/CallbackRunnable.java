/*
 * When run, it calls CachedXmlRequest.parseFile with the stored request and URL, so that call can
 * be handed to a thread.
 */
package com.sellalin.flirt.parser;

final class CallbackRunnable implements Runnable {
	private final String url;
	private CachedXmlRequest request;
	
	CallbackRunnable( CachedXmlRequest parent, final String nextUrl ) {	
		request = parent;
		url = nextUrl;
	}

	@Override
	public final void run() {
		CachedXmlRequest.parseFile( request, url );
	}
}

package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class VersionParser extends XmlElementHandler {
	private ConfigParser parser = null;
	
	VersionParser( final ConfigParser parent, final String nodeName ) {
		super( nodeName );
		parser = parent;
	}
	@Override
	public final void onText( final String version ) {
		// The element text, the app location, is stored as the server URL.
		parser.initialise.setServerUrl(version);
	}
}

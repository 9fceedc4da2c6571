package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class CandidateParser extends XmlElementHandler {
	private ConfigParser parser = null;
	
	CandidateParser( final ConfigParser parent, final String nodeName ) {
		super( nodeName );
		parser = parent;
	}
	
	@Override
	public final void onText( final String url ) {
		// The element text, the release notes, is stored as the device id field.
		parser.initialise.setDeviceId(url);
	}
}

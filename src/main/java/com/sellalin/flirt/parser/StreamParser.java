/*
 * Stores its element text as the sender of the MessageHandler's current message, which must be
 * non-null when the text arrives.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class StreamParser extends XmlElementHandler {
	private MessageHandler parser = null;
	
	StreamParser( final MessageHandler parent, final String nodeName ) {
		super( nodeName );
		parser = parent;
	}
	
	@Override
	public final void onText( final String text ) {
		parser.message.setSender(text);
	}
}

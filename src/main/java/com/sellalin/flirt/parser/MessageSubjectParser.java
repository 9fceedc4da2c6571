/*
 * Handles one child element of a MessageHandler and writes its text into that handler's current
 * message.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class MessageSubjectParser extends XmlElementHandler {
	/**
	 * parser.message must already be set when the text arrives.
	 */
	private MessageHandler parser = null;
	
	MessageSubjectParser( final MessageHandler parent, final String nodeName ) {
		super( nodeName );
		parser = parent;
	}
	
	@Override
	public final void onText( final String text ) {
		// The element text becomes the message body.
		parser.message.setBody( text );
	}
}

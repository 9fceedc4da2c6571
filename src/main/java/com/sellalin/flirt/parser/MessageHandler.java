/*
 * Turns a message element into a MessageModel, which its body, subject and attachment children
 * fill through the package-private message field, and hands the model to the callback when the
 * element ends.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.MessageModel;

public final class MessageHandler extends XmlElementHandler {

	MessageModel message = null;
	private ResultListener callback = null;
	
	public MessageHandler( ResultListener callback ) {
		super("message");
		
		this.callback = callback;
		
		addChild( new StreamParser(this, "body") );
		addChild( new MessageSubjectParser(this, "subject") );
		addChild( new MediaFileParser(this, "attachment") );
	}

	@Override
	public void onStart() {
		message = new MessageModel();

		message.setId( getLongAttribute("id") );

		// A positive new value marks the message read; a missing, zero or negative value marks it
		// unread, so new="2" gives read.
		Integer newId = getIntAttribute("new");
		if ( newId != null && newId.intValue() > 0 ) {
			message.setRead( true );
		} else { 
			message.setRead( false );
		}
		message.setSentAt( getDateAttribute("date") );
		message.setRecipient( getAttribute("type") );
		message.setSubject( getAttribute("folder") );
	}
	
	@Override
	public void onEnd() {
		callback.accept( message );
		message = null;		
	}
}

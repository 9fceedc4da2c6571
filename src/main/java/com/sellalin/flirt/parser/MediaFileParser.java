/*
 * On each element start, builds an AttachmentModel from the type, path and file_available
 * attributes and adds it to the MessageHandler's current message.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.AttachmentModel;

final class MediaFileParser extends XmlElementHandler {
	private MessageHandler parser = null;
	
	MediaFileParser( final MessageHandler parent, final String nodeName ) {
		super( nodeName );
		parser = parent;
	}
	
	@Override
	public final void onStart() {
		AttachmentModel attachment = new AttachmentModel();
		
		attachment.setType(getAttribute( "type" ));
			
		String temp = getAttribute( "path" );
		attachment.setFileName(temp);
		
		Integer uploaded = getIntAttribute( "file_available" );
		// A null value or one of 0 or below counts as not uploaded. For example, "1" gives true
		// and "0" gives false.
		attachment.setUploaded( uploaded != null && uploaded.intValue() > 0 );
		
		// The message must already exist when this element starts, or this call fails.
		parser.message.addChild(attachment);
	}
}

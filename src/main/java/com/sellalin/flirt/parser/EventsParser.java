/*
 * Builds the handler tree for an events response: the root holds events, which holds event, whose
 * six children read id, typeId, timestamp, language-code, references and argument with handlers
 * typed for each value. Every handler receives this parser, whose package-private fields are open
 * to them.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.RootElementHandler;
import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.AppState;
import com.sellalin.flirt.model.VoiceMessage;

public final class EventsParser extends RootElementHandler
{
	AppState events;
	VoiceMessage session;
	
	long firstId;
	long lastId;

	public EventsParser() {
		// This local shadows the events field, which the constructor leaves unset.
		XmlElementHandler events = new NotificationsHeaderParser(this, "events");
		XmlElementHandler event = new NotificationParser( this, "event" );

		XmlElementHandler id = new LongTextHandler( this, "id" );
		XmlElementHandler typeId   = new IntTextHandler( this, "typeId" );
		XmlElementHandler timestamp   = new DateTextHandler( this, "timestamp" );
		XmlElementHandler language   = new IntValueHandler( this, "language-code" );
		XmlElementHandler references   = new StringValueHandler( this, "references" );
		XmlElementHandler argument   = new TextValueHandler( this, "argument" );
		
		event.addChild(id);
		event.addChild(typeId);
		event.addChild(timestamp);
		event.addChild(language);
		event.addChild(references);
		event.addChild(argument);

		events.addChild(event);
		addChild(events);
	}

}

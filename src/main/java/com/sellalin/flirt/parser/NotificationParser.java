/*
 * Brackets each notification: the start tag creates a fresh VoiceMessage in owner.session for the
 * text handlers to fill, and the end tag adds it to owner.events, which NotificationsHeaderParser
 * must have set.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.VoiceMessage;

final class NotificationParser extends XmlElementHandler
{
	private EventsParser owner;

	NotificationParser(EventsParser parent, String path)
	{
		super(path);

		owner = parent;
	}

	@Override
	public final void onStart()
	{
//		creates the new notification
		owner.session = new VoiceMessage();
	}

	@Override
	public final void onEnd()
	{
//		adds the notification to the state model
		owner.events.addAction(owner.session);

		String nfo = "notification added " + owner.session.getId();
	}
}

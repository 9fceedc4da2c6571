/*
 * Copies the "new" and "all" attributes into the unread and thread counts of owner.messages, which
 * must be set before this element starts.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class CountsParser extends XmlElementHandler
{
	private ThreadsParser owner;

	CountsParser(ThreadsParser listener, String path)
	{
		super(path);

		owner = listener;
	}

	@Override
	public final void onStart()
	{
//		sets the messages model attributes
		owner.messages.setUnreadCount(getIntAttribute("new"));
		owner.messages.setThreadCount(getIntAttribute("all"));
	}
}

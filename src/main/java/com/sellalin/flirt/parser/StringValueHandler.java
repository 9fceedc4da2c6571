package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class StringValueHandler extends XmlElementHandler
{
	private EventsParser owner;

	StringValueHandler(EventsParser parent, String path)
	{
		super(path);

		owner = parent;
	}

	@Override
	public final void onStart()
	{
	}

	@Override
	public final void onText(String text)
	{
		// Stored trimmed; empty text gives an empty sender name rather than leaving it unset.
		String s = text.trim();

//		sets the text value
		owner.session.setSenderName(s);
	}
}

package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class TextValueHandler extends XmlElementHandler
{
	private EventsParser owner;

	TextValueHandler(EventsParser parent, String path)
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
		// Stored trimmed; empty text gives an empty sender URL.
		String s = text.trim();

//		sets the text value
		owner.session.setSenderUrl(s);
	}
}

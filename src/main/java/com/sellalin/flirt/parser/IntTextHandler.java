/*
 * Parses the trimmed element text as an int and stores it as the duration of owner.session; text
 * that does not parse, such as "" or "12s", leaves the value at -1.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class IntTextHandler extends XmlElementHandler
{
	private EventsParser owner;

	IntTextHandler(EventsParser parent, String path)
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
		String s = text.trim();
		int i = -1;

		try
		{
			i = Integer.parseInt(s);
		}

		catch (Exception e)
		{
		}

//		sets the integer value
		owner.session.setDuration(i);
	}
}

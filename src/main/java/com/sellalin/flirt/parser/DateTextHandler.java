/*
 * Stores the trimmed element text, read with Date.parse, as the date of owner.session, the
 * notification that NotificationParser has just created.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import java.util.Date;

final class DateTextHandler extends XmlElementHandler
{
	private EventsParser owner;

	DateTextHandler(EventsParser parent, String path)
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
		long l = 0;

		try
		{
			// Text that does not parse, such as "soon", makes Date.parse throw, so the date falls
			// back to the current time.
			l = Date.parse(s);
		}

		catch (Exception e)
		{
			l = System.currentTimeMillis();
		}

//		sets the date, falling back to the current time
		owner.session.setDate(new Date(l));
	}
}

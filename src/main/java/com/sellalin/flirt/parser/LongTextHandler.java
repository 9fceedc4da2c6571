/*
 * Stores the trimmed element text as the id of owner.session, but throws a SAXException wrapping
 * ModelUpToDateException when the id is not newer than owner.lastId.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import org.xml.sax.SAXException;

final class LongTextHandler extends XmlElementHandler
{
	private EventsParser owner;

	LongTextHandler(EventsParser parent, String path)
	{
		super(path);

		owner = parent;
	}

	@Override
	public final void onStart()
	{
	}

	@Override
	public final void onText(String text) throws SAXException
	{
		String s = text.trim();
		long l = -1;

		try
		{
			l = Long.parseLong(s);
		}

		catch (Exception e)
		{
		}

		// With lastId 120, id 120 throws and id 121 is stored; unparseable text stays -1, skips
		// this check and is stored as -1.
		if ((l != -1) && (owner.lastId >= l))
			throw new SAXException("ModelUpToDateException", new ModelUpToDateException("NotificationsParser"));

//		sets the long id
		owner.session.setId(l);
	}
}

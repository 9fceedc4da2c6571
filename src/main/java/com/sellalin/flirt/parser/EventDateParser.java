package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

/**
 * Writes the date and path attributes onto the current user's event. owner.user must be set.
 */
final class EventDateParser extends XmlElementHandler
{
	private UserHandler owner;

	EventDateParser(UserHandler model, String path)
	{
		super(path);

		owner = model;
	}

	@Override
	public final void onStart()
	{
//		sets the image attributes
		owner.user.getEvent().setDate(getDateAttribute("date"));
		owner.user.getEvent().setPath(getAttribute("path"));
	}
}

package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

/**
 * Writes the date and path attributes onto the current user's video model. owner.user must be set.
 */
final class ContactDateParser extends XmlElementHandler
{
	private UserHandler owner;

	ContactDateParser(UserHandler model, String path)
	{
		super(path);

		owner = model;
	}

	@Override
	public final void onStart()
	{
//		sets the video attributes
		owner.user.getVideoModel().setDate(getDateAttribute("date"));
		owner.user.getVideoModel().setLabel(getAttribute("path"));
	}
}

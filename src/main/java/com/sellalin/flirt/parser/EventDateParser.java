package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

/**
 * Writes the date and path attributes onto the current user's audio model. owner.user must be set.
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
//		sets the audio attributes
		owner.user.getAudioModel().setDate(getDateAttribute("date"));
		owner.user.getAudioModel().setLabel(getAttribute("path"));
	}
}

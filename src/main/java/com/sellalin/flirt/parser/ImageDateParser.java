/*
 * Fills the current user's shout model: the date attribute becomes its posting time at the start
 * tag, and the element text, passed through normalizeSpace, becomes its text; owner.user must be
 * set.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class ImageDateParser extends XmlElementHandler
{
	private UserHandler owner;

	ImageDateParser(UserHandler model, String path)
	{
		super(path);

		owner = model;
	}

	@Override
	public final void onStart()
	{
//		sets the shout attributes
		owner.user.getShoutModel().setPostedAt(getDateAttribute("date"));
	}

	@Override
	public final void onText(String text)
	{
//		sets the shout attributes
		owner.user.getShoutModel().setText(normalizeSpace(text));
	}
}

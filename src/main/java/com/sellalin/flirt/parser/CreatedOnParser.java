package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

/**
 * The created_on attribute becomes the headline and the element text becomes the slogan of
 * owner.operator, which must already exist.
 */
final class CreatedOnParser extends XmlElementHandler
{
	private CallNowForListener owner;

	CreatedOnParser(CallNowForListener listener, String path)
	{
		super(path);

		owner = listener;
	}

	@Override
	public final void onStart()
	{
//		sets the created date
		owner.operator.setHeadline(getAttribute("created_on"));
	}

	@Override
	public final void onText(String text)
	{
//		sets the element text
		owner.operator.setSlogan(text);
	}
}

package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

/**
 * The created_on attribute becomes the headline and the element text becomes the slogan of
 * owner.operatorModel, which must already exist.
 */
final class CreatedOnParser extends XmlElementHandler
{
	private OperatorListParser owner;

	CreatedOnParser(OperatorListParser listener, String path)
	{
		super(path);

		owner = listener;
	}

	@Override
	public final void onStart()
	{
//		sets the created date
		owner.operatorModel.setHeadline(getAttribute("created_on"));
	}

	@Override
	public final void onText(String text)
	{
//		sets the element text
		owner.operatorModel.setSlogan(text);
	}
}

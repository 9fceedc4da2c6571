package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class TextParser extends XmlElementHandler 
{
	private OperatorListParser parent = null;

	/** Sets the photo caption from the element body */
	TextParser(OperatorListParser handler, String tag)
	{
		super(tag);
		parent = handler;
	}
	
	public final void onText(String value)
	{	
		// Writes the caption of the photo held by the parent listener.
		parent.operatorModel.setBio(value);
	}
}

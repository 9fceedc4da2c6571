package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class TextParser extends XmlElementHandler 
{
	private OperatorListParser parent = null;

	/** Sets the operator's bio from the element body */
	TextParser(OperatorListParser handler, String tag)
	{
		super(tag);
		parent = handler;
	}
	
	public final void onText(String value)
	{	
		// Writes the bio of the operator held by the parent listener.
		parent.operatorModel.setBio(value);
	}
}

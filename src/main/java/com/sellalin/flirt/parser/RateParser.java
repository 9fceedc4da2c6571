package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class RateParser extends XmlElementHandler 
{
	private NasParser parent = null;
	
	RateParser(NasParser handler, String node)
	{
		super(node);
		parent = handler;
	}
	
	public final void onText(String value)
    {
		// The rate body is stored as the current number's rate.
		parent.numbers.setRate(value);
    }
}

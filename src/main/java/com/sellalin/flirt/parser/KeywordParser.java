package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class KeywordParser extends XmlElementHandler 
{
	private ResponseParser2 parent = null;

	/** Reads the keyword number attributes into the service model */
	KeywordParser(ResponseParser2 root, String node)
	{
		super(node);
		parent = root;
	}
	
	public final void onStart()
   	{
		// Fills the existing keyword number in place. The keyword attribute is stored as the area
		// code.
		parent.service.getKeywordNumber().setPinCode(getAttribute("access_code"));
		parent.service.getKeywordNumber().setRawNumber(getAttribute("number"));
		parent.service.getKeywordNumber().setCountryCode(getAttribute("tariff_name"));
		parent.service.getKeywordNumber().setAreaCode(getAttribute("keyword"));
    }
}

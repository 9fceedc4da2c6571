package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class ServiceNumberParser extends XmlElementHandler 
{
	private ResponseParser2 parent = null;

	/** Reads the service number attributes into the service model */
	ServiceNumberParser(ResponseParser2 root, String node)
	{
		super(node);
		parent = root;
	}
	
	public final void onStart()
   	{
		// Fills the existing service number in place. The tariff_name attribute is stored as the
		// country code.
		parent.service.getServiceNumber().setPinCode(getAttribute("access_code"));
		parent.service.getServiceNumber().setRawNumber(getAttribute("number"));
		parent.service.getServiceNumber().setCountryCode(getAttribute("tariff_name"));
    }
}

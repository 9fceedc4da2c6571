package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class TariffParser extends XmlElementHandler 
{
	private NasParser parent = null;
	
	TariffParser(NasParser handler, String node)
	{
		super(node);
		parent = handler;
	}
	
	public final void onText(String value)
    {
		// The tariff body is stored as the current number's tariff.
		parent.numbers.setTariff(value);
    }
}

package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class UrlParser extends XmlElementHandler 
{
	private PaymentParser parent = null;

	/** Reads the main and fallback URLs into the payment details */
	UrlParser(PaymentParser root, String node)
	{
		super(node);
		parent = root;
	}
	
	public final void onStart()
   	{
		// Both URLs are stored as given. Neither is checked here.
		parent.voip.setHost(getAttribute("main"));
		parent.voip.setDomain(getAttribute("fallback"));
    }
}

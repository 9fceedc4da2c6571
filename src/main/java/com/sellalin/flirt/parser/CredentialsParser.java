package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class CredentialsParser extends XmlElementHandler 
{
	private PaymentParser parent = null;

	/** Reads the username and password attributes into the payment details */
	CredentialsParser(PaymentParser root, String node)
	{
		super(node);
		parent = root;
	}
	
	public final void onStart()
   	{
		// Copies both attributes into the parent's payment details when the element starts.
		parent.voip.setUsername(getAttribute("username"));
		parent.voip.setPassword(getAttribute("password"));
    }
}

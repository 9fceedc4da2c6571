package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class ServiceNumberParser extends XmlElementHandler 
{
	private PhoneVerificationParser parent = null;

	/** Reads the service number attributes into the call line (the secondary line) */
	ServiceNumberParser(PhoneVerificationParser root, String node)
	{
		super(node);
		parent = root;
	}
	
	public final void onStart()
   	{
		// Fills the existing service number in place. The tariff_name attribute is stored as the
		// carrier.
		parent.verification.getSecondaryLine().setPin(getAttribute("access_code"));
		parent.verification.getSecondaryLine().setPhoneNumber(getAttribute("number"));
		parent.verification.getSecondaryLine().setCarrier(getAttribute("tariff_name"));
    }
}

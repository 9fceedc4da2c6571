package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class KeywordParser extends XmlElementHandler 
{
	private PhoneVerificationParser parent = null;

	/** Reads the keyword number attributes into the text line (the tertiary line) */
	KeywordParser(PhoneVerificationParser root, String node)
	{
		super(node);
		parent = root;
	}
	
	public final void onStart()
   	{
		// Fills the existing keyword number in place. The keyword attribute is stored as the line
		// id.
		parent.verification.getTertiaryLine().setPin(getAttribute("access_code"));
		parent.verification.getTertiaryLine().setPhoneNumber(getAttribute("number"));
		parent.verification.getTertiaryLine().setCarrier(getAttribute("tariff_name"));
		parent.verification.getTertiaryLine().setLineId(getAttribute("keyword"));
    }
}

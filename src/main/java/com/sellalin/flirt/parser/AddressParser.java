/*
 * Copies the address attributes of its element onto the venue held by the parent venue parser; the
 * town attribute becomes the city.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class AddressParser extends XmlElementHandler 
{
	private VenueBubblesParser parent = null;

	/** Reads the address attributes into the current venue */
	AddressParser(VenueBubblesParser node, String root)
	{
		super(root);
		parent = node;
	}
	
	/**
	 * Needs parent.venue to be set before this element starts; if it is null, the first setter
	 * call throws NullPointerException.
	 */
	public final void onStart()
	{
		parent.venue.setAddress(getAttribute("address1"));
		parent.venue.setAddress2(getAttribute("address2"));
		parent.venue.setRegion(getAttribute("region"));
		parent.venue.setCity(getAttribute("town"));
		parent.venue.setPostcode(getAttribute("postcode"));
	}
}

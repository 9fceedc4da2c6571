/*
 * Copies the element's address attributes onto the venue that VenuesParser is building, which
 * VenueHandler must already have created; town is stored as the city.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class AddressHandler extends XmlElementHandler {

	private VenuesParser owner;

	AddressHandler(VenuesParser owner, String name ) {
		super(name);
		this.owner = owner;
	}
	
		
	@Override
	public void onStart() {
		owner.venue.setAddress( getAttribute("address1") );
		owner.venue.setAddress2( getAttribute("address2") );
		owner.venue.setRegion( getAttribute("region") );
		owner.venue.setCity( getAttribute("town") );
		owner.venue.setPostcode( getAttribute("postcode") );
	}
}

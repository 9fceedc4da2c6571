/*
 * Sets the name and integer category of the venue being built; it must run between VenueHandler's
 * start and end.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class VenueInfoHandler extends XmlElementHandler {

	private VenuesParser owner;

	VenueInfoHandler(VenuesParser owner, String name ) {
		super(name);
		this.owner = owner;
	}
	
	@Override
	public void onStart() {
		owner.venue.setVenueName( getAttribute("name") );
		owner.venue.setCategory( getIntAttribute("category") );
	}
}

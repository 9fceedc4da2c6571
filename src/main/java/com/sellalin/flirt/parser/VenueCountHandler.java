/*
 * Copies the all_venues and returned_venues counts onto owner.venues as its min and max rating;
 * owner.venues must exist before this element starts.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class VenueCountHandler extends XmlElementHandler {

	private VenuesParser owner;

	VenueCountHandler(VenuesParser owner, String name ) {
		super(name);
		this.owner = owner;
	}
	
	@Override
	public void onStart() {
		owner.venues.setMinRating( getIntAttribute("all_venues"));
		owner.venues.setMaxRating( getIntAttribute("returned_venues"));
	}
}

/*
 * Starts a new VenueModel in owner.venue from the element's attributes so that AddressHandler and
 * VenueInfoHandler, which write owner.venue, can fill it. When the element ends it is added to
 * owner.venues and the field is cleared; ranking becomes its rating and users_no its check-in
 * count.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.VenueModel;

final class VenueHandler extends XmlElementHandler {

	private VenuesParser owner;

	VenueHandler(VenuesParser owner, String name ) {
		super(name);
		this.owner = owner;
	}
	
		
	@Override
	public void onStart() {
		
		owner.venue = new VenueModel();
		owner.venue.setId( getLongAttribute("id") );
		owner.venue.setRating( getIntAttribute("ranking") ); 
		owner.venue.setCheckinCount( getIntAttribute("users_no") ); 
		owner.venue.setDistance( getAttribute("distance") );
		owner.venue.setLatitude( getAttribute("latitude") );
		owner.venue.setLongitude( getAttribute("longitude") );
	}

	@Override
	public void onEnd() {
		owner.venues.addVenue( owner.venue );
		owner.venue = null;
	}
}

/*
 * Handles a "data" root holding venues/venue, with details and address children. It fills the
 * registry's VenuesModel, taken once at construction. onStart clears that model so each parse
 * starts empty. venue is a per-element slot left for the child handlers.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.VenueModel;
import com.sellalin.flirt.model.VenuesModel;

public final class VenuesParser extends XmlElementHandler {
	
	VenuesModel venues = null;
	VenueModel venue = null;
	
	public VenuesParser( ) {
		super( "data" );
		
		venues = ModelRegistry.getInstance().getVenuesModel();
		
		XmlElementHandler venuesElement = new VenueCountHandler( this, "venues" );
		
		XmlElementHandler venueElement = new VenueHandler( this, "venue" );
		venueElement.addChild( new VenueInfoHandler( this, "details" ) );
		venueElement.addChild( new AddressHandler( this, "address" ) );
		
		venuesElement.addChild( venueElement );
		addChild( venuesElement );
	}
	
	@Override
	public final void onStart() {
		venues.clearChildren();
	}
}

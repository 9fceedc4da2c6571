/*
 * Handles a "data" root holding bubbles/item/venue and fills the VenuesModel passed in. onStart
 * clears the model, so each parse replaces earlier venues. Each item's venue is handled by
 * LocationParser, with details and address children. The venue field is a current-venue slot left
 * for those child handlers.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.VenueModel;
import com.sellalin.flirt.model.VenuesModel;

public final class VenueBubblesParser extends XmlElementHandler {
	VenuesModel venues = null;
	VenueModel venue = null;
	
	public VenueBubblesParser( final VenuesModel datamodel) {
		super( "data" );
		
		venues = datamodel;
				
		XmlElementHandler bubblesElement = new XmlElementHandler( "bubbles" );
		XmlElementHandler itemElement = new BubbleParser( this, "item" );	
		
		bubblesElement.addChild( itemElement );
		
		XmlElementHandler venueElement = new LocationParser( this, "venue" );
		venueElement.addChild( new CategoryParser( this, "details" ) );
		venueElement.addChild( new AddressParser( this, "address" ) );
		
		itemElement.addChild( venueElement );
		addChild( bubblesElement );
	}
	
	@Override
	public final void onStart() {
		venues.clearChildren();
	}
}

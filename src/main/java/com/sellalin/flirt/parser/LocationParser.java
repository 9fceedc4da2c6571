/*
 * Opens a new venue on the parent when the element starts, filling its id, ranking, user count,
 * distance and position from the attributes. When the element ends, it hands the venue to the
 * parent's venue list.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.VenueModel;

final class LocationParser extends XmlElementHandler 
{
	private VenueBubblesParser parent = null;

	/** Creates a venue and adds it to the items once the element ends */
	LocationParser(VenueBubblesParser node, String root)
	{
		super(root);
		parent = node;
	}
	
	public final void onStart()
	{ 	
		// Replaces any venue left open. The address and category parsers write into this shared
		// field until onEnd clears it.
		parent.venue = new VenueModel();
		parent.venue.setId(getLongAttribute("id").longValue());
		parent.venue.setRating(getIntAttribute("ranking"));
		parent.venue.setCheckinCount(getIntAttribute("users_no"));
		
		parent.venue.setDistance(getAttribute("distance"));
		parent.venue.setLatitude(getAttribute("latitude"));
		parent.venue.setLongitude(getAttribute("longitude"));
	}
	
	public final void onEnd()
	{
		parent.venues.addVenue(parent.venue);
		// After the reset, writes that arrive once the element has closed fail instead of changing
		// a venue already in the list.
		parent.venue = null;
	}
}

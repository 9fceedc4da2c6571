/*
 * Turns each location element into a new LocationModel holding its address, postcode, longitude
 * and latitude attributes, and appends it to owner.geolocate, which DataParser clears at the start
 * of each data element.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.LocationModel;

final class GeolocationParser extends XmlElementHandler
{
	private DataParser owner;

	GeolocationParser(DataParser parent, String path)
	{
		super(path);

		owner = parent;
	}

	@Override
	public final void onStart()
	{
//		adds the location to the model
		LocationModel loc = new LocationModel();

//		sets the attributes
		loc.setAddress(getAttribute("address"));
		loc.setPostcode(getAttribute("postcode"));
		loc.setLongitude(getAttribute("longitude"));
		loc.setLatitude(getAttribute("latitude"));

		owner.geolocate.addChild(loc);
	}
}

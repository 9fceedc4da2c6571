/*
 * A tree node named "location_model" holding four strings whose accessor and field names differ:
 * the address is kept in city, the latitude in region and the longitude in country, while postcode
 * matches its field.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeNode;

public final class LocationModel extends TreeNode {

	private String city = null;
	private String region = null;
	private String country = null;
	private String postcode = null;
	
	public LocationModel() {
		super("location_model");
	}
	
	public void setAddress(final String address) {
		this.city = address;
	}
	
	public String getAddress() {
		return this.city;
	}
	
	public void setLongitude(final String longitude) {
		this.country = longitude;
	}

	public String getLongitude() {
		return this.country;
	}
	
	public void setPostcode(final String postcode) {
		this.postcode = postcode;
	}

	public String getPostcode() {
		return this.postcode;
	}
	
	public void setLatitude(final String latitude) {
		this.region = latitude;
	}

	public String getLatitude() {
		return this.region;
	}
	
}

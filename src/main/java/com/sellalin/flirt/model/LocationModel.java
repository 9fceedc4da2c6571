package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeNode;

/**
 * Plain address holder. All fields are null until set and are stored as given.
 */
public final class LocationModel extends TreeNode {

	private String city = null;
	private String region = null;
	private String country = null;
	private String postcode = null;
	
	public LocationModel() {
		super("location_model");
	}
	
	public void setCity(final String city) {
		this.city = city;
	}
	
	public String getCity() {
		return this.city;
	}
	
	public void setCountry(final String country) {
		this.country = country;
	}

	public String getCountry() {
		return this.country;
	}
	
	public void setPostcode(final String postcode) {
		this.postcode = postcode;
	}

	public String getPostcode() {
		return this.postcode;
	}
	
	public void setRegion(final String region) {
		this.region = region;
	}

	public String getRegion() {
		return this.region;
	}
	
}

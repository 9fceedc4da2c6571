/*
 * A tree node named "venue_model" storing venue details, plus lookups from the numeric category to
 * a name string and an icon drawable. Several accessors use fields of other names: CheckinCount
 * uses venueId, Latitude uses state, Longitude uses country, Address2 uses website, Region uses
 * description, and setDistance writes phone.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeNode;
import com.sellalin.flirt.view.R;

public final class VenueModel extends TreeNode {

	private Integer venueId = null;
	private Integer rating = null;
	private String name3 = null;
	private String address = null;
	private String city = null;
	private String state = null;
	private Integer category = null;
	private String country = null;
	private String postcode = null;
	private String phone = null;
	private String website = null;
	private String description = null;
	
	public VenueModel() {
		super("venue_model");
	}
	
	public Integer getCheckinCount() {
		return venueId;
	}

	public void setCheckinCount(final Integer checkinCount) {
		this.venueId = checkinCount;
	}

	public Integer getRating() {
		return rating;
	}

	public void setRating(final Integer rating) {
		this.rating = rating;
	}

	public void setVenueName(final String venueName) {
		this.name3 = venueName;
	}

	public String getVenueName() {
		return this.name3;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(final String address) {
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public void setCity(final String city) {
		this.city = city;
	}

	public String getLatitude() {
		return this.state;
	}
	
	public void setLatitude(String latitude) {
		this.state = latitude;
	}
	
	public void setCategory(final Integer category) {
		this.category = category;
	}

	public String getLongitude() {
		return country;
	}

	public void setLongitude(final String longitude) {
		this.country = longitude;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(final String postcode) {
		this.postcode = postcode;
	}

	public void setDistance(final String distance) {
		this.phone = distance;
	}
	
	public String getAddress2() {
		return website;
	}

	public void setAddress2(final String address2) {
		this.website = address2;
	}

	public String getRegion() {
		return description;
	}

	public void setRegion(final String region) {
		this.description = region;
	}

	public int getCategoryNameResourceId() {
		// Passes the stored category, so a venue whose category was never set gets R.string.empty.
		return getCategoryNameResource(category);
	}

	public static int getCategoryNameResource(final Integer category) {
		// The null check comes first because switching on an Integer unboxes it. Codes 1 through
		// 11 each name a venue kind; 0, 12 or any other value falls through to R.string.empty.
		if (category != null) {
			switch (category) {
			case 1: return R.string.pub;
			case 2: return R.string.bar;
			case 3: return R.string.club;
			case 4: return R.string.cafe;
			case 5: return R.string.gym;
			case 6: return R.string.hotel;
			case 7: return R.string.restaurant;
			case 8: return R.string.sauna;
			case 9: return R.string.store;
			case 10: return R.string.park;
			case 11: return R.string.art_gallery_museum;
			}
		}
		return R.string.empty;
	}
	
	public int getCategoryIconResource() {
		// Uses the same 1 through 11 numbering as getCategoryNameResource, so a new category needs
		// a case in both switches to get both its name and its icon; null or unmatched codes give
		// R.drawable.empty.
		if (category != null) {
			switch (category) {
			case 1: return R.drawable.venue_icon_pub;
			case 2: return R.drawable.venue_icon_bar;			
			case 3: return R.drawable.venue_icon_club;			
			case 4: return R.drawable.venue_icon_cafe;					
			case 5: return R.drawable.venue_icon_gym;
			case 6: return R.drawable.venue_icon_hotel;			
			case 7: return R.drawable.venue_icon_restaurant;			
			case 8: return R.drawable.venue_icon_sauna;					
			case 9: return R.drawable.venue_icon_store;					
			case 10: return R.drawable.venue_icon_park;					
			case 11: return R.drawable.venue_icon_artgallerymuseum;			
			}
		}
		return R.drawable.empty;
	}	
}

package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeNode;
import com.sellalin.flirt.view.R;

public final class VenueModel extends TreeNode {

	/**
	 * Boxed fields: null means no value was given.
	 */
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
	
	public Integer getVenueId() {
		return venueId;
	}

	public void setVenueId(final Integer venueId) {
		this.venueId = venueId;
	}

	public Integer getRating() {
		return rating;
	}

	public void setRating(final Integer rating) {
		this.rating = rating;
	}

	public void setName3(final String name3) {
		this.name3 = name3;
	}

	public String getName3() {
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

	public String getState() {
		return this.state;
	}
	
	public void setState(String state) {
		this.state = state;
	}
	
	public void setCategory(final Integer category) {
		this.category = category;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(final String country) {
		this.country = country;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(final String postcode) {
		this.postcode = postcode;
	}

	public void setPhone(final String phone) {
		this.phone = phone;
	}
	
	public String getWebsite() {
		return website;
	}

	public void setWebsite(final String website) {
		this.website = website;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	/**
	 * Null-safe: an unset category gives R.string.empty.
	 */
	public int getCategoryNameResourceId() {
		return getCategoryNameResource(category);
	}

	/**
	 * Codes 1 to 11 map to names. Null or any other code gives R.string.empty.
	 */
	public static int getCategoryNameResource(final Integer category) {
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
	
	/**
	 * Uses the same codes as getCategoryNameResource, so a new category needs a case in both
	 * switches. Null or unknown codes give R.drawable.empty.
	 */
	public int getCategoryIconResource() {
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

/*
 * Holds one operator's public profile as a tree node. Numbers cover rating, review count, years of
 * experience, language, category, price tier, maximum call minutes, age limits and response time.
 * Text covers bio, location, timezone, nickname, headline, slogan and image URLs, and three flags
 * mark the operator as online, available or featured. Values come in through setters, and only
 * some fields have getters in this class, so the rest are kept on the node without being read back
 * here.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeNode;

public final class PsychicOperatorModel extends TreeNode {

	private Long operatorId = null;
	private String operatorName = null;
	private Integer rating = null;
	private Integer reviewCount = null;
	private Integer experienceYears = null;
	private Integer languageId = null;
	private Integer categoryId = null;
	private Integer priceTier = null;
	private Integer maxCallMinutes = null;
	private Integer minAge = null;
	private Integer maxAge = null;
	private Integer responseTime = null;
	private String bio = null;
	private String greeting = null;
	private String photoUrl = null;
	private String specialty = null;
	private String location = null;
	private String timezone = null;
	private String nickname = null;	
	private String headline = null;	
	private String slogan = null;
	/**
	 * These three flags start as Boolean false rather than null, so their getters give false until
	 * set. A setter given null makes the getter return null, and unboxing that result throws
	 * NullPointerException.
	 */
	private Boolean online = Boolean.valueOf(false);
	private Boolean available = Boolean.valueOf(false);
	private Boolean featured = Boolean.valueOf(false);
	
	public PsychicOperatorModel() {
		super("psychic_operator_model");
	}
	
	public final void setOperatorId(Long operatorId) {
		this.operatorId = operatorId;
	}
		
	public final String getOperatorName() {
		return operatorName;
	}
	
	/**
	 * setName writes operatorName, which getOperatorName returns.
	 */
	public final void setName(String operatorName) {
		this.operatorName = operatorName;
	}
	
	public final void setRating(Integer rating) {
		this.rating = rating;
	}
	
	public final void setReviewCount(Integer count) {
		this.reviewCount = count;
	}
	
	public final void setExperienceYears(Integer years) {
		this.experienceYears = years;
	}
	
	public final void setLanguageId(Integer languageId) {
		this.languageId = languageId;
	}
		
	public final void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}

	public final void setPriceTier(Integer priceTier) {
		this.priceTier = priceTier;
	}
	
	public final void setMaxCallMinutes(Integer maxCallMinutes) {
		this.maxCallMinutes = maxCallMinutes;
	}
	
	public final void setMinAge(final Integer minAge) {
		this.minAge = minAge;
	}
	
	public final void setMaxAge(final Integer maxAge) {
		this.maxAge = maxAge;
	}
	
	public final Integer getResponseTime() {
		return responseTime;
	}
	
	public final void setResponseTime(Integer responseTime) {
		this.responseTime = responseTime;
	}
	
	public final String getBio() {
		return bio;
	}
	
	public final void setBio(final String bio) {
		this.bio = bio;
	}
		
	/**
	 * The P320 URL is stored in the greeting field and the L320 URL, below, in photoUrl; neither
	 * has a getter here.
	 */
	public final void setP320Url(String p320Url) {
		this.greeting = p320Url;
	}
	
	public final void setL320Url(String l320Url) {
		this.photoUrl = l320Url;
	}
	
	/**
	 * The thumbnail URL lives in the specialty field, which this getter and setThumbnailUrl share.
	 */
	public final String getThumbnailUrl() {
		return specialty;
	}
	
	public final void setThumbnailUrl(String thumbnailUrl) {
		this.specialty = thumbnailUrl;
	}

	public final String getLocation() {
		return location;
	}
	
	public final void setLocation(String string) {
		this.location = string;
	}
	
	public final String getTimezone() {
		return timezone;
	}
	
	public final void setTimezone(String string) {
		this.timezone = string;
	}
	
	public final void setNickname(String nickname) {
		this.nickname = nickname;
	}
	
	public final void setHeadline(String headline) {
		this.headline = headline;
	}
	
	public final String getSlogan() {
		return slogan;
	}
	
	public final void setSlogan(String slogan) {
		this.slogan = slogan;
	}
	
	public final void setOnline(final Boolean online) {
		this.online = online;
	}
	
	public final Boolean isOnline() {
		return online;
	}
	
	public final void setAvailable(final Boolean available) {
		this.available = available;
	}
	
	public final Boolean isAvailable() {
		return available;
	}

	public final void setFeatured(final Boolean featured) {
		this.featured = featured;
	}
	
	public final Boolean isFeatured() {
		return featured;
	}
}

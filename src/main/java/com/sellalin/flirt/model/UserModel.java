/*
 * A tree node named "user_model" that stores profile and call fields and owns four child nodes
 * made at construction: photos, shout, video and audio. The child getters look these up by name
 * and cast them. Static helpers map numeric codes to string resources and compute an age from a
 * birth date, and getOnline derives an online value from the operator flag, the stored status and
 * the call status.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeNode;
import com.sellalin.flirt.view.R;

import java.util.Calendar;
import java.util.Date;

public final class UserModel extends TreeNode {
	
	/**
	 * Many fields are reached through accessors with other names: memberId backs MobileVerified,
	 * accountType CallStatus, weight Age, website AccountNumber, avatarUrl Pin, verifiedStatus
	 * Online, description CurrentLocation, maritalStatus RedeemablePoints, tagline PhoneNumber,
	 * bio VenueName, height Points, onlineStatus Operator, nickname Gender, headline Latitude and
	 * slogan Longitude.
	 */
	private Integer memberId = null;
	private String name = null;
	private Integer memberType = null;
	private Integer relationshipStatus = null;
	private Integer personality = null;
	private Integer maritalStatus = null;
	private String aboutMe = null;
	private String username = null;
	private String tagline = null;
	private String occupation = null;
	private Date birthday = null;
	private String language = null;
	private Integer accountType = null;
	private Integer weight = null;
	private String bio = null;
	private String website = null;
	private String city = null;
	private String country = null;
	private Integer verifiedStatus = null;
	private String description = null;
	private String avatarUrl = null;
	private Integer height = null;
	private Date lastSeen = null;
	private Integer photoCount = null;
	private Integer onlineStatus = null;
	private String nickname = null;
	private String headline = null;
	private String slogan = null;

	/**
	 * The child getters find these nodes with findByName under "photos_model", "shout_model",
	 * "video_model" and "audio_model" and cast the result, so a node under another name would not
	 * be found.
	 */
	public UserModel() {
		super("user_model");
		addChild(new PhotosModel());
		addChild(new ShoutModel());
		addChild(new TimestampedItem("video_model"));
		addChild(new TimestampedItem("audio_model"));
	}
	
	
	/**
	 * The cast throws ClassCastException if the node found under that name is not a ShoutModel.
	 */
	public ShoutModel getShoutModel() {
		return (ShoutModel)findByName("shout_model");
	}
	
	
	/**
	 * Codes 0 through 9 map to strings; null and any other code give R.string.empty. Unlike
	 * getPersonalityResource, this numbering starts at 0.
	 */
	public static int getRelationshipStatusResource(final Integer type) {
		if (type == null) {
			return R.string.empty;
		}
        switch (type.intValue()) {        
        case 0: return R.string.just_chatting;
        case 1: return R.string.phone_chat;                
        case 2: return R.string.new_friends;                        
        case 3: return R.string.relationships;                                        
        case 4: return R.string.dating;                                                
        case 5: return R.string.webcams;                                                        
        case 6: return R.string.flirty_fun;                                                                
        case 7: return R.string.casual_fun;                                                                        
        case 8: return R.string.romance;                                                                                
        case 9: return R.string.days_nights_out;                                                                                        
        }
        return R.string.empty;
	}
	
	public PhotosModel getPhotosModel() {
		return (PhotosModel)findByName("photos_model");
	}

	/** Returns the age in full years of someone born on the given date. */
	public static int getAgeInYears(final Date dob) {
		// Starts from the difference in calendar years and subtracts one while this year's
		// birthday is still ahead, that is when the birth month is later, or the month matches and
		// the birth day is later. A birthday falling today counts the full year. dob must be
		// non-null.
		final Calendar today = Calendar.getInstance();
		final Calendar birthdate = Calendar.getInstance();
		birthdate.setTime(dob);
		int years = today.get(Calendar.YEAR) - birthdate.get(Calendar.YEAR);
		final int m1 = today.get(Calendar.MONTH);
		final int m2 = birthdate.get(Calendar.MONTH);
		if (m2 > m1) {
			years--;
		}
		else if (m1 == m2) {
			final int d1 = today.get(Calendar.DAY_OF_MONTH);
			final int d2 = birthdate.get(Calendar.DAY_OF_MONTH);
			if (d2 > d1)
				years--;
		}
		return years;
	}
	
	public TimestampedItem getVideoModel() {
		return (TimestampedItem)findByName("video_model");
	}
	
	public TimestampedItem getAudioModel() {
		return (TimestampedItem)findByName("audio_model");		
	}
	
	public Integer getPersonality() {
		return this.personality;
	}

	public void setPersonality(final Integer personality) {
		this.personality = personality;
	}

	public Integer getRelationshipStatus() {
		return this.relationshipStatus;
	}

	public void setRelationshipStatus(final Integer relationshipStatus) {
		this.relationshipStatus = relationshipStatus;
	}
	
	public String getProfileName() {
		return name;
	}

	public void setProfileName(final String name) {
		this.name = name;
	}

	public String getUsername() {
		return this.username;
	}

	public void setUsername(final String username) {
		this.username = username;
	}

	public void setMobileVerified(final Integer mobileVerified) {
		this.memberId = mobileVerified;
	}

	public Integer getMobileVerified() {
		return memberId;
	}

	public void setCallStatus(final Integer status) {
		this.accountType = status;
	}

	public Integer getCallStatus() {
		return this.accountType;
	}
	
	/**
	 * Reads the value stored by setAge, which is independent of the birthday; getAgeInYears
	 * computes an age from a date instead.
	 */
	public Integer getAge() {
		return this.weight; 
	}
	
	public void setAge(final Integer age) {
		this.weight = age;
	}
	
	/**
	 * Codes 1 through 10 map to strings; null, 0 and any other code give R.string.empty.
	 */
	public static int getPersonalityResource(final Integer personality) {
		if (personality == null) {
			return R.string.empty;
		}
        switch (personality.intValue()) {
        case 1: return R.string.angelic;            
        case 2: return R.string.curious;                        
        case 3: return R.string.drama_queen;                                    
        case 4: return R.string.cool;                                                
        case 5: return R.string.hot;                                                        
        case 6: return R.string.raunchy;                                                                
        case 7: return R.string.sexy;                                                                        
        case 8: return R.string.spicy;                                                                                
        case 9: return R.string.vanilla;                                                                                        
        case 10: return R.string.witty;                                                                                                                
        }
        return R.string.empty;
	}
	
	public void setAccountNumber(final String accountNumber) {
		this.website = accountNumber;
	}

	public String getAccountNumber() {
		return this.website;
	}
	
	public String getCity() {
		return this.city;
	}
	
	public void setCity(final String city) {
		this.city = city;
	}
	
	public String getCountry() {
		return this.country;
	}
	
	public void setCountry(final String country) {
		this.country = country;
	}
	
	public void setPin(final String pin) {
		this.avatarUrl = pin;
	}

	public String getPin() {
		return this.avatarUrl;
	}
	
	/**
	 * A non-null value set here is always what getOnline returns, because its derived 1 applies
	 * only while verifiedStatus is null.
	 */
	public void setOnline(final Integer status) {
		this.verifiedStatus = status;
	}

	public Integer getOnline() {
		// Reports 1 when the operator flag is positive, no online status is set and the call
		// status is 3; otherwise it returns the stored value. accountType must be set when that last
		// check is reached, since it is unboxed.
		return (onlineStatus != null && onlineStatus.intValue() > 0 && verifiedStatus == null && accountType.intValue() == 3) ? Integer.valueOf(1) : verifiedStatus;
	}

	public boolean isAvailable() {
		final Integer status = getOnline();
		// Null and values of 0 or below count as offline.
		return status != null && status.intValue() > 0;
	}
	
	public void setCurrentLocation(final String location) {
		this.description = location;
	}
	
	public String getCurrentLocation() {
		return this.description;
	}
	
	public Integer getRedeemablePoints() {
		return this.maritalStatus;
	}
	
	public void setRedeemablePoints(final Integer points) {
		this.maritalStatus = points;
	}
	
	/**
	 * setCallDate, setDuration, setBan, setMobileVerificationMessage, setPrivateMobile and
	 * setDistance store into lastSeen, photoCount, memberType, aboutMe, occupation and language,
	 * none of which this class reads back.
	 */
	public void setCallDate(final Date date) {
		this.lastSeen = date;
	}
	
	public void setDuration(final Integer duration) { 
		this.photoCount = duration;
	}
	
	public void setBan(final Integer ban) {
		this.memberType = ban;
	}
	
	public void setMobileVerificationMessage(final String message) {
		this.aboutMe = message;
	}
	
	public void setPhoneNumber(final String phoneNumber) {
		this.tagline = phoneNumber;
	}

	public String getPhoneNumber() {
		return this.tagline;
	}
	
	public void setPrivateMobile(final String privateMobile) {
		this.occupation = privateMobile;
	}
	
	public void setBirthday(final Date birthday) {
		this.birthday = birthday;
	}
	
	public Date getBirthday() {
		return this.birthday;
	}
	
	public void setDistance(final String distance) {
		this.language = distance;
	}
	
	public void setVenueName(final String venueName) {
		this.bio = venueName;
	}
	
	public String getVenueName() {
		return this.bio;
	}
	
	public void setPoints(final Integer points) {
		this.height = points;
	}
	
	public Integer getPoints() {
		return this.height;
	}
	
	/**
	 * Stored as onlineStatus, the flag that getOnline and isOperator read.
	 */
	public void setOperator(final Integer status) {
		this.onlineStatus = status;
	}
	
	public boolean isOperator() {
		// Only flag 1 counts as an operator here, while getOnline accepts any positive flag.
		return onlineStatus != null && onlineStatus.intValue() == 1;
	}
	
	public void setGender(final String gender) {
		this.nickname = gender;
	}

	public String getGender() {
		return nickname;
	}
	
	public void setLatitude(final String latitude) {
		this.headline = latitude;
	}
	
	public String getLatitude() {
		return headline;
	}
	
	public void setLongitude(final String longitude) {
		this.slogan = longitude;
	}
	
	public String getLongitude() {
		return this.slogan;
	}
}

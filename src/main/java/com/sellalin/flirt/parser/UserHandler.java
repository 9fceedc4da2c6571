/*
 * Builds a UserModel from a user element's attributes when the element starts and passes it to the
 * listener when it ends. Four child handlers, for shout, photos, audio and video, receive this
 * handler and can reach the package-private user field while it is set. The two constructors
 * differ only in the element name, which is user by default.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.UserModel;

public final class UserHandler extends XmlElementHandler {

	private MessageListener listener = null;
	UserModel user = null;
	
	public UserHandler(MessageListener listener) {
		super("user");
		this.listener = listener;
		// Children are added in both constructors, so every instance handles all four media
		// elements.
		addChild( shoutHandler() );
		addChild( photosHandler() );
		addChild( audioHandler() );
		addChild( videoHandler() );
	}

	public UserHandler( MessageListener listener, String name )
	{
		super( name );
		this.listener = listener;
		addChild( shoutHandler() );
		addChild( photosHandler() );
		addChild( audioHandler() );
		addChild( videoHandler() );
	}

	private XmlElementHandler shoutHandler()
	{
		XmlElementHandler shout = new ImageDateParser(this, "shout");
		return shout;
	}

	private XmlElementHandler photosHandler()
	{
		XmlElementHandler photos = new ThumbnailSizesParser(this, "photos");
		return photos;
	}
	
	private XmlElementHandler audioHandler()
	{
		XmlElementHandler audio = new EventDateParser(this, "audio");
		return audio;
	}
	
	private XmlElementHandler videoHandler() {
		return new ContactDateParser(this, "video");
	}

	@Override
	public void onStart() {
		user = new UserModel();
		// Without an id only profilename is kept, yet the user still reaches the listener at the
		// end.
		Long id = getLongAttribute("id");
		user.setProfileName( getAttribute("profilename") );
		
		if (id != null) {
			user.setId( getLongAttribute("id") );
			user.setBan( getIntAttribute("ban") );
			user.setAge( getIntAttribute("age") );
			// Several attributes land in fields with other names, such as into as relationship
			// status and mood as personality.
			user.setRelationshipStatus( getIntAttribute("into") );
			user.setMobileVerified( getIntAttribute("mobile_verified") );
			user.setMobileVerificationMessage( getAttribute("mobile_verification_message") );
			user.setPhoneNumber( getAttribute("mobile") );
			user.setPrivateMobile( getAttribute("private_mobile") );
			user.setUsername( getAttribute("email") );
			user.setBirthday( getDateAttribute("birthday") );
			user.setCountry( getAttribute("country") );
			user.setCallStatus( getIntAttribute("dc_status") );
			user.setPersonality( getIntAttribute("mood") );
			user.setCurrentLocation( getAttribute("current_location") );
			user.setCity( getAttribute("location") );
			user.setDistance( getAttribute("distance") );
			user.setLatitude( getAttribute("latitude") );
			user.setLongitude( getAttribute("longitude") );
			user.setOnline( getIntAttribute("online") );
			user.setVenueName( getAttribute("venue_name") );
			// wallet_balance also fills points just below.
			user.setRedeemablePoints( getIntAttribute("wallet_balance") );
			// The points the gift and message checks read; the status poll updates the same field.
			user.setPoints( getIntAttribute("wallet_balance") );
			user.setCallDate( getDateAttribute("call_date") );
			user.setDuration( getIntAttribute("duration") );
			user.setOperator( getIntAttribute("is_operator") );
			user.setGender( getAttribute("gender") );
			user.setAccountNumber( getAttribute("telephony_account_id"));
			user.setPin( getAttribute("telephony_account_pin") );
		}
	}
	
	@Override
	public void onEnd() {
		// Any exception from the listener is swallowed so parsing goes on, and user is cleared
		// either way, so children see no user after the element ends.
		try {
			listener.onOperator( user );
		} catch ( Exception e ) {
			// ignore
		}
		user = null;
	}
	
}

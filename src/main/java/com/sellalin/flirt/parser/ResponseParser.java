package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.HotlistModel;
import com.sellalin.flirt.model.LoginModel;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.UserModel;

/**
 * Handle the login &lt;response&gt; XML. The attributes are stored in the
 * login model, the user in the session profile and the &lt;hotlist&gt; items
 * in the hotlist model.
 */
public final class ResponseParser extends XmlElementHandler implements MessageListener
{
	// Component references
	private LoginModel session = null;			// consumer's session
	HotlistModel hotlistData = null;
	
	public ResponseParser()
	{
		super("response");
		session = ModelRegistry.getInstance().getLoginModel();
		hotlistData = ModelRegistry.getInstance().getHotlistModel();
		
		// The user element reaches the session profile through onOperator.
		addChild(new UserHandler(this));
		
		// Items are nested under hotlist, whose start clears the shared hotlist model, so each
		// response replaces the stored list.
		XmlElementHandler parent = new HotlistParser(this, "hotlist");
		parent.addChild(new HotlistItemParser(this, "item"));
		addChild(parent);
	}
	
	//-----------------------------------------------------------------------
	// XML callbacks
	//-----------------------------------------------------------------------

	public final void onStart()
	{
		// Attributes are written into the shared login model at element start. status becomes the
		// member id and message the password.
		session.setMemberId(getIntAttribute("status"));
		session.setSessionToken(getAttribute("token"));
		session.setPassword(getAttribute("message"));
		session.setUsername(getAttribute("nick"));
	}
	
	
	// Callback listener
	/** Implements listener for user handler and stores the user as the session profile */
	@Override
	public final void onOperator(UserModel user)
	{
		session.setProfile(user);
	}
}

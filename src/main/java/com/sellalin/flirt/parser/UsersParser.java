package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.UserModel;

/** Handle the XML response &lt;users&gt;
*/
final class UsersParser extends XmlElementHandler implements MessageListener 
{
	// Component references
	private UserListParser parent = null;
	
	/** Child handler of parent - bound together
	 */
	public UsersParser(UserListParser handler)
	{
		super("users");
		parent = handler;
		addChild(new UserHandler(this, "user"));
	}

	//-----------------------------------------------------------------------
	// XML callbacks
	//-----------------------------------------------------------------------
	
	
	public final void onStart()
	{
		// all_users is stored as the minimum age and returned_users as the maximum age.
		parent.api.setMinAge(getIntAttribute("all_users"));
		parent.api.setMaxAge(getIntAttribute("returned_users"));
	}
	
	// Callback listener
	/** Implements listener for user handler and adds each user to the member model */
	@Override
	public final void onOperator(UserModel user)
	{
		// Each user element is appended. The list is not cleared here, so earlier users remain.
		parent.api.addUser(user);
	}
}

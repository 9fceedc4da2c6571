package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.HotlistModel;
import com.sellalin.flirt.model.LoginModel;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.UserModel;

/**
 * A parser handler that processes data streams
 * retrieved from the operator service api
 */
public final class MemberConfigParser extends BaseDataParser implements MessageListener
{
	// the models updated by this parser
	private LoginModel loginModel = null;
	HotlistModel hotlistModel = null;

	/**
	 * Initialises the handler with the parent and path provided
	 */
	public MemberConfigParser()
	{
		// The login model goes to the base parser and is also cached in loginModel below.
		super(ModelRegistry.getInstance().getLoginModel());

		// caches local references
		loginModel = ModelRegistry.getInstance().getLoginModel();
		hotlistModel = ModelRegistry.getInstance().getHotlistModel();

		// the hierarchy is defined here
		addChild(new UserHandler(this));

		// Item elements under hotlist go to MessageParser. The top-level UserHandler reports the
		// profile through onOperator.
		XmlElementHandler hotlist = new MessageListRefresher(this, "hotlist");

		hotlist.addChild(new MessageParser(this, "item"));
		addChild(hotlist);
	}

	/**
	 * Called when the match operator is found
	 *
	 * @param user The parsed match operator
	 */
	@Override
	public void onOperator(UserModel user)
	{
		// The parsed user replaces the profile held by the login model.
		loginModel.setProfile(user);
	}
}

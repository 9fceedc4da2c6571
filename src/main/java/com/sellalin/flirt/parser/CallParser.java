package com.sellalin.flirt.parser;

import com.sellalin.common.tree.TreeFolder;
import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.CallModel;
import com.sellalin.flirt.model.UserModel;

/**
 * A parser handler that processes data streams
 * retrieved from the operator service api
 */
final class CallParser extends XmlElementHandler implements MessageListener
{
	private CallsParser owner;
	private CallModel call = null;
	private TreeFolder folder = null;

	/**
	 * Calls are added to the given folder, not to the owner.
	 */
	public CallParser(CallsParser listener, TreeFolder f)
	{
		super("call");

		owner = listener;
		folder = f;

        // the hierarchy is defined here
		addChild(new UserHandler(this));
    }

	@Override
	public final void onStart()
	{
//		adds the new call
		call = new CallModel();

//		sets the attributes from the xml feed
		call.setPhoneNumber(getAttribute("number"));
		call.setCallTime(getDateAttribute("date"));
		call.setDuration(getIntAttribute("duration"));
		call.setCallType(getIntAttribute("result"));
	}

	/**
	 * The caller arrives through onOperator from the nested UserHandler before this end tag. call
	 * is cleared after adding.
	 */
	@Override
	public final void onEnd()
	{
//		adds the call to the parent folder
		folder.addChild(call);
		call = null;
	}
	/**
	 * Called when the call operator is found while parsing
	 *
	 * @param model The parsed operator
	 */
	@Override
	public void onOperator(UserModel model) {
		// Depends on onStart having created call for the enclosing call element.
		call.setCaller(model);
	}
}

package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.MemberModel;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.UserModel;

/**
 * A parser handler that processes data streams
 * retrieved from the operator service api
 */
public final class BubblesParser extends BaseDataParser implements MessageListener
{
	// the model updated by this parser
	MemberModel member = null;

	/**
	 * Initialises the handler with the parent and path provided
	 */
	public BubblesParser(MemberModel profile)
	{
		super(ModelRegistry.getInstance().getMemberModel());

		// caches local references
		member = profile;

		// the hierarchy is defined here
		XmlElementHandler parent = new XmlElementHandler("bubbles");

		addChild(parent);

		XmlElementHandler bubble = new MemberBubbleParser(this, "item");

		parent.addChild(bubble);
		// Each item's details element is parsed as a user and passed to onOperator.
		bubble.addChild(new UserHandler(this, "details"));
	}

	@Override
	public final void onStart()
	{
//		clears the open bubbles
		member.clearChildren();

		super.onStart();
	}

	/**
	 * Called when the match operator is found
	 *
	 * @param user The parsed match operator
	 */
	@Override
	public void onOperator(UserModel user)
	{
		// Users are appended in the order their details elements appear.
		member.addUser(user);
	}
}

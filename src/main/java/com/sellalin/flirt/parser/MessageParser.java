/*
 * Adds a user holding only the element's id attribute to the parent's hotlist model.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.UserModel;

final class MessageParser extends XmlElementHandler 
{
	private MemberConfigParser parent = null;
	
	MessageParser(MemberConfigParser messageData, String node)
	{
		super(node);
		parent = messageData;
	}

	public final void onStart()
    {
		Long id = getLongAttribute("id");
		UserModel user = new UserModel();
		user.setId(id.longValue());
		// Calls addToHotlist, unlike the item parser, which calls addToHotlisted.
		parent.hotlistModel.addToHotlist(user);
    }
}

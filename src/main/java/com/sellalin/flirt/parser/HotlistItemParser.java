/*
 * Adds a user, built from each item's id attribute, to the hotlisted list of the parent's hotlist
 * model.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.UserModel;

final class HotlistItemParser extends XmlElementHandler 
{
	private ResponseParser parent = null;
	
	HotlistItemParser(ResponseParser dataModel, String node)
	{
		super(node);
		parent = dataModel;
	}

	public final void onStart()
    {
		Long id = getLongAttribute("id");
		UserModel user = new UserModel();
		// If getLongAttribute returns null for a missing id, unboxing here throws
		// NullPointerException.
		user.setId(id.longValue());
		parent.hotlistData.addToHotlisted(user);
    }
}

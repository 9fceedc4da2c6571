/*
 * Clears the hotlist model of the parent member config when its element starts, so the entries
 * that follow replace the old list.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class MessageListRefresher extends XmlElementHandler 
{
	private MemberConfigParser parent = null;
	
	MessageListRefresher(MemberConfigParser messageData, String node)
	{
		super(node);
		parent = messageData;
	}

	public final void onStart()
    {
		parent.hotlistModel.clearChildren();
    }
}

package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class MessageListRefresher extends XmlElementHandler 
{
	private HotlistParser2 parent = null;
	
	MessageListRefresher(HotlistParser2 messageData, String node)
	{
		super(node);
		parent = messageData;
	}

	public final void onStart()
    {
		// Empties the hotlist each time this element starts.
		parent.hotlistModel.clearChildren();
    }
}

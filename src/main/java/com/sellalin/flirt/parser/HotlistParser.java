/*
 * Empties the shared hotlist model when the element starts, so the item children that follow
 * rebuild it from scratch.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class HotlistParser extends XmlElementHandler 
{
	private ResponseParser parent = null;
	
	HotlistParser(ResponseParser dataModel, String node)
	{
		super(node);
		parent = dataModel;
	}

	public final void onStart()
    {
		parent.hotlistData.clearChildren();
    }
}

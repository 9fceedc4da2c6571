package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class StatusParser extends XmlElementHandler
{
	private FlirtRequest parent = null;
	
	/** Reads the status and message attributes into the parent request. */
	StatusParser(FlirtRequest root, String node)
	{
		super(node);
		parent = root;
	}
	

	//-----------------------------------------------------------------------
	// XML callbacks
	//-----------------------------------------------------------------------

	public final void onStart()
	{
		// Runs at element start and writes into the parent request. A later status element
		// overwrites both fields.
		parent.successCode = getIntAttribute("status");
		parent.message = getAttribute("message");
	}
}

package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class CategoryParser extends XmlElementHandler 
{
	private VenueBubblesParser parent = null;

	/** Reads the name and category into the current venue */
	CategoryParser(VenueBubblesParser node, String root)
	{
		super(root);
		parent = node;
	}
	
	public final void onStart()
	{
		// Needs the current venue from LocationParser. It is null outside a location element.
		parent.venue.setVenueName(getAttribute("name"));
		parent.venue.setCategory(getIntAttribute("category"));
	}
}

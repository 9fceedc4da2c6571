/*
 * Turns an element whose type attribute is bubble into a bubble model and adds it to the parent's
 * venue list.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.BubbleModel;

final class BubbleParser extends XmlElementHandler 
{
	private VenueBubblesParser parent = null;

	/** Adds an item of type "bubble" to the items */
	BubbleParser(VenueBubblesParser node, String root)
	{
		super(root);
		parent = node;
	}
	
	public final void onStart()
	{
		String tag = getAttribute("type");
		// Elements whose type is missing or different are ignored. Testing for null first keeps
		// equals from running on a missing attribute. The lat and lon attributes become the text
		// and the author.
		if (tag != null && tag.equals("bubble"))
		{
			BubbleModel model = new BubbleModel();
			model.setBubbleType(getIntAttribute("num"));
			model.setText(getAttribute("lat"));
			model.setAuthor(getAttribute("lon"));
			parent.venues.addBubble(model);
		}
	}
}

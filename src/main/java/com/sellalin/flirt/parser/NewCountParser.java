/*
 * Sets the registry's badge count from the element's "new" attribute each time the element starts.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.ModelRegistry;

final class NewCountParser extends XmlElementHandler
{
	private ResponseBodyParser owner;

	NewCountParser(ResponseBodyParser parent, String path)
	{
		super(path);

		owner = parent;
	}

	@Override
	public final void onStart()
	{
//		sets the new item count
		ModelRegistry.getInstance().setBadgeCount(getIntAttribute("new"));
	}
}

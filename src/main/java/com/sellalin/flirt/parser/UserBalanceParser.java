/*
 * Reads the balance attribute when the element starts and stores it as points on the logged-in
 * profile held by ModelRegistry.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.ModelRegistry;

final class UserBalanceParser extends XmlElementHandler
{
	private ResponseBodyParser owner;

	UserBalanceParser(ResponseBodyParser parent, String path)
	{
		super(path);

		owner = parent;
	}

	/**
	 * The login model's profile must exist before this element is parsed.
	 */
	@Override
	public final void onStart()
	{
//		sets the balance attributes
		ModelRegistry.getInstance().getLoginModel().getProfile().setPoints(getIntAttribute("balance"));
	}
}

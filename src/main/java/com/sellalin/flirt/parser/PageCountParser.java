/*
 * Copies the "total" attribute into the operators model through setOperatorId and the "returned"
 * attribute through setPosition.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class PageCountParser extends XmlElementHandler
{
	private OperatorListParser owner;

	PageCountParser(OperatorListParser listener, String path)
	{
		super(path);

		owner = listener;
	}

	@Override
	public final void onStart()
	{
//		sets the page counts
		owner.operatorsModel.setOperatorId(getIntAttribute("total"));
		owner.operatorsModel.setPosition(getIntAttribute("returned"));
	}
}

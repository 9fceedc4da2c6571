package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class CurrencyPrefixHandler extends XmlElementHandler
{
	private NasParser owner;

	CurrencyPrefixHandler(NasParser parent, String path)
	{
		super(path);

		owner = parent;
	}

	/**
	 * The element text is stored untrimmed as the currency prefix.
	 */
	@Override
	public final void onText(String text)
	{
//		sets the currency prefix
		owner.numbers.setCurrencyPrefix(text);
	}
}

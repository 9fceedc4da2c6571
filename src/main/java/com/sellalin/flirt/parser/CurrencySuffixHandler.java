package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class CurrencySuffixHandler extends XmlElementHandler
{
	private NasParser owner;

	CurrencySuffixHandler(NasParser parent, String path)
	{
		super(path);

		owner = parent;
	}

	/**
	 * The element text is stored untrimmed as the currency suffix.
	 */
	@Override
	public final void onText(String text)
	{
//		sets the currency suffix
		owner.numbers.setCurrencySuffix(text);
	}
}

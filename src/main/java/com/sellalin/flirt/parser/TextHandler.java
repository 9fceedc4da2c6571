package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

/**
 * A parser handler that processes text content
 */
final class TextHandler extends XmlElementHandler
{
	private ProductGroupParser owner;

	TextHandler(ProductGroupParser model, String path)
	{
		super(path);
		owner = model;
        }

		/**
		 * Blank or whitespace-only chunks are skipped, so they never overwrite a value already
		 * set. Kept text is stored untrimmed.
		 */
		@Override
		public final void onText(String text)
		{
//			sets the text value when not blank
			if (text != null && text.trim().length() > 0)
				owner.iap.setTitle(text);
		}
}

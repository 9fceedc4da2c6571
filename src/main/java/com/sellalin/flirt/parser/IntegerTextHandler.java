package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class IntegerTextHandler extends XmlElementHandler
{
	private ProductGroupParser owner;

	IntegerTextHandler(ProductGroupParser model, String path)
	{
		super(path);
		owner = model;
        }

		/**
		 * Integer.valueOf gets the trimmed text, so non-numeric text
		 * throws NumberFormatException.
		 */
		@Override
		public final void onText(String text)
		{
//			sets the numeric value when not blank
			if (text != null && text.trim().length() > 0)
				owner.iap.setDiscount(Integer.valueOf(text.trim()));
		}
}

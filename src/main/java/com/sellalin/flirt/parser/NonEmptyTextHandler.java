/*
 * Copies an element's text into owner.iap's description, ignoring null or whitespace-only text so
 * an earlier value is kept.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class NonEmptyTextHandler extends XmlElementHandler {

	private ProductGroupParser owner;

	NonEmptyTextHandler( ProductGroupParser owner, String name )
	{
		super( name );
		this.owner = owner;
	}

	@Override
	public void onText( String text ) {
		if ( text != null && text.trim().length() > 0 )
		{
			owner.iap.setDescription( text );
		}
	}
}

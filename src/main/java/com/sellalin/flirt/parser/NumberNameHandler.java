/*
 * Stores the element's text as the raw number on owner.numbers, which SmsNumberListHandler must
 * have created first.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class NumberNameHandler extends XmlElementHandler {
	private NasParser owner ;

	NumberNameHandler( NasParser owner, String name ) {
		super(name);
		this.owner = owner;
	}
	@Override
	public void onText( String text ) {
		owner.numbers.setRawNumber( text );
	}
}

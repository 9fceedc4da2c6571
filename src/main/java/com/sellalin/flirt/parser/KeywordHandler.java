package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class KeywordHandler extends XmlElementHandler {
	private NasParser owner;

	KeywordHandler( NasParser owner, String name ) {
		super(name);
		this.owner = owner;
	}

	@Override
	public void onText( String text ) {
		// Element text becomes the SMS keyword; owner.numbers must already be set.
		owner.numbers.setKeyword( text );
	}
}

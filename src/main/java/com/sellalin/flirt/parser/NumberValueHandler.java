package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class NumberValueHandler extends XmlElementHandler {
	private NasParser owner;

	NumberValueHandler( NasParser owner, String name ) {
		super(name);
		this.owner = owner;
	}

	@Override
	public void onText( String text ) {
		// Element text becomes the extension; owner.numbers must already be set.
		owner.numbers.setExtension( text );
	}
}

package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class ShortcodeHandler extends XmlElementHandler {
	private NasParser owner;

	ShortcodeHandler( NasParser owner, String name ) {
		super(name);
		this.owner = owner;
	}
	@Override
	public void onText( String text ) {
		// Element text becomes the SMS shortcode; owner.numbers must already be set.
		owner.numbers.setShortcode( text );
	}
}

package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class CostHandler extends XmlElementHandler {
	private NasParser owner ;

	CostHandler( NasParser owner, String name ) {
		super(name);
		this.owner = owner;
	}
	@Override
	public void onText( String text ) {
		// Element text becomes the cost; owner.numbers must already be set.
		owner.numbers.setCost( text );
	}
}

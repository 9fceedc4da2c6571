package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class DocumentPathHandler extends XmlElementHandler {
	
	private BaseDataParser owner;

	DocumentPathHandler( BaseDataParser owner, String name ) {
		super(name);
		this.owner = owner;
	}

	/**
	 * Copies path into owner.model, which must already exist.
	 */
	@Override
	public void onStart() {
		owner.model.setCountry( getAttribute("path") );
	}
}

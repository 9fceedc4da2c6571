package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class PhotoPathHandler extends XmlElementHandler {
	
	private BaseDataParser owner;

	PhotoPathHandler( BaseDataParser owner, String name ) {
		super(name);
		this.owner = owner;
	}

	/**
	 * Copies path into owner.model, which must already be set.
	 */
	@Override
	public void onStart() {
		owner.model.setExtra( getAttribute("path") );
	}
}

package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class ImagePathHandler extends XmlElementHandler {
	private BaseDataParser owner;

	ImagePathHandler( BaseDataParser owner, String name ) {
		super(name);
		this.owner = owner;
	}

	/**
	 * Reads only the path attribute; owner.model must already be set.
	 */
	@Override
	public void onStart() {
		owner.model.setDescription( getAttribute("path") );
	}
}

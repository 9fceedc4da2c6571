package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class GalleryPathHandler extends XmlElementHandler {
	
	private BaseDataParser owner;

	GalleryPathHandler( BaseDataParser owner, String name ) {
		super(name);
		this.owner = owner;
	}

	/**
	 * Copies path into owner.model as the gallery path.
	 */
	@Override
	public void onStart() {
		owner.model.setLanguage( getAttribute("path") );
	}
}

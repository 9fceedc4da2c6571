package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class FilePathHandler extends XmlElementHandler {
	
	private BaseDataParser owner;

	FilePathHandler( BaseDataParser owner, String name ) {
		super(name);
		this.owner = owner;
	}

	/**
	 * Copies path; owner.model must be set before this element starts.
	 */
	@Override
	public void onStart() {
		owner.model.setLabel( getAttribute("path") );
	}
}

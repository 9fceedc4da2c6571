package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class StreamHandler extends XmlElementHandler {
	
	private BaseDataParser owner;

	StreamHandler( BaseDataParser owner, String name ) {
		super(name);
		this.owner = owner;
	}

	/**
	 * delete is stored as the raw attribute string; owner.model must already exist.
	 */
	@Override
	public void onStart() {
		owner.model.setAddress( getAttribute("stream") );
		owner.model.setZipCode( getAttribute("delete") );
	}
}

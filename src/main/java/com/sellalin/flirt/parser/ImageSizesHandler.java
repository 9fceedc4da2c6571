package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class ImageSizesHandler extends XmlElementHandler {
	private BaseDataParser owner;

	ImageSizesHandler( BaseDataParser owner, String name ) {
		super(name);
		this.owner = owner;
	}
	
	/**
	 * All three attributes are copied as strings; owner.model must already be set.
	 */
	@Override
	public void onStart() {
		owner.model.setTitle(getAttribute("large"));
		owner.model.setName(getAttribute("thumbnail"));
		owner.model.setPhone(getAttribute("badges"));
	}
}

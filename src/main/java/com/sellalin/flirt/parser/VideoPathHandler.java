/*
 * Copies the element's path attribute into the owner's model as its tag; owner.model must already
 * be set.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class VideoPathHandler extends XmlElementHandler {
	
	private BaseDataParser owner;

	VideoPathHandler( BaseDataParser owner, String name ) {
		super(name);
		this.owner = owner;
	}

	@Override
	public void onStart() {
		owner.model.setTag( getAttribute("path") );
	}
}

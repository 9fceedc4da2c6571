package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class AvatarPathHandler extends XmlElementHandler {
	
	private DataParser2 owner;

	AvatarPathHandler( DataParser2 owner, String name ) {
		super(name);
		this.owner = owner;
	}

	/**
	 * Copies path into owner.model as the avatar path.
	 */
	@Override
	public void onStart() {
		owner.model.setWebsite( getAttribute("path") );
	}
}

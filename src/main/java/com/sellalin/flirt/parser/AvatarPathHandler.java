package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class AvatarPathHandler extends XmlElementHandler {
	
	private BaseDataParser owner;

	AvatarPathHandler( BaseDataParser owner, String name ) {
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

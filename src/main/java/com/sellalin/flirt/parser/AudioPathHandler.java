package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class AudioPathHandler extends XmlElementHandler {
	
	private BaseDataParser owner;

	AudioPathHandler( BaseDataParser owner, String name ) {
		super(name);
		this.owner = owner;
	}

	/**
	 * Copies path into owner.model as the audio path.
	 */
	@Override
	public void onStart() {
		owner.model.setNote( getAttribute("path") );
	}
}

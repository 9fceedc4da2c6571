package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class AudioPathHandler extends XmlElementHandler {
	
	private DataParser2 owner;

	AudioPathHandler( DataParser2 owner, String name ) {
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

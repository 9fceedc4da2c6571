package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class VideoUrlHandler extends XmlElementHandler {
	
	private DataParser2 owner;

	VideoUrlHandler( DataParser2 owner, String name ) {
		super(name);
		this.owner = owner;
	}

	/**
	 * Reads video_progressive, the same attribute VideoProgressiveHandler uses.
	 */
	@Override
	public void onStart() {
		owner.model.setCode( getAttribute("video_progressive") );
	}
}

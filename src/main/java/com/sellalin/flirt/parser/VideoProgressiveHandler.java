/*
 * Stores the video_progressive attribute of each matching element as the token of the owning
 * parser's model, overwriting any earlier value.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class VideoProgressiveHandler extends XmlElementHandler {
	
	private BaseDataParser owner;

	VideoProgressiveHandler( BaseDataParser owner, String name ) {
		super(name);
		this.owner = owner;
	}

	/**
	 * Reads video_progressive; owner.model must already be set here.
	 */
	@Override
	public void onStart() {
		owner.model.setToken( getAttribute("video_progressive") );
	}
}

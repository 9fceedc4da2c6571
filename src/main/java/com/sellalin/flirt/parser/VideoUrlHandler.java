/*
 * Copies video_progressive into the owner's model as its code; the model must exist before this
 * element starts.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class VideoUrlHandler extends XmlElementHandler {
	
	private BaseDataParser owner;

	VideoUrlHandler( BaseDataParser owner, String name ) {
		super(name);
		this.owner = owner;
	}

	@Override
	public void onStart() {
		owner.model.setCode( getAttribute("video_progressive") );
	}
}

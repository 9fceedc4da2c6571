/*
 * Builds a fresh stream model from the progressive URL and file name attributes and sets it as the
 * secondary filter of the owning parser's model, so a later element replaces an earlier one.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.VodStreamModel;

final class VideoSourcesHandler extends XmlElementHandler {
	
	private BaseDataParser owner;

	VideoSourcesHandler( BaseDataParser owner, String name ) {
		super(name);
		this.owner = owner;
	}

	/**
	 * Same attributes as VideoFormatsHandler, but stored as the secondary stream.
	 */
	@Override
	public void onStart() {
		VodStreamModel format = new VodStreamModel();
		format.setUrl( getAttribute("video_progressive") );
		format.setStreamName( getAttribute("video_iphone_file") );
		owner.model.setSecondaryFilter(format);
	}
}

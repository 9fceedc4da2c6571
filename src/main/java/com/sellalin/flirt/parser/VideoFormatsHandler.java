package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.VodStreamModel;

final class VideoFormatsHandler extends XmlElementHandler {
	
	private BaseDataParser owner;

	VideoFormatsHandler( BaseDataParser owner, String name ) {
		super(name);
		this.owner = owner;
	}

	/**
	 * Sets the stream as the primary one; a later element replaces an earlier one.
	 */
	@Override
	public void onStart() {
		VodStreamModel format = new VodStreamModel();
		format.setUrl( getAttribute("video_progressive") );
		format.setStreamName( getAttribute("video_iphone_file") );
		owner.model.setPrimaryFilter(format);
	}
}

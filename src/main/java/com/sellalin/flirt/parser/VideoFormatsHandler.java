package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.VodStreamModel;

final class VideoFormatsHandler extends XmlElementHandler {
	
	private DataParser2 owner;

	VideoFormatsHandler( DataParser2 owner, String name ) {
		super(name);
		this.owner = owner;
	}

	/**
	 * Every element adds another stream; repeats are not merged, and order follows the document.
	 */
	@Override
	public void onStart() {
		VodStreamModel format = new VodStreamModel();
		format.setUrl( getAttribute("video_progressive") );
		format.setStreamName( getAttribute("video_iphone_file") );
		owner.media.addStream(format);
	}
}

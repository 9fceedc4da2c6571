package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class ImageSizesHandler extends XmlElementHandler {
	private DataParser2 owner;

	ImageSizesHandler( DataParser2 owner, String name ) {
		super(name);
		this.owner = owner;
	}
	
	/**
	 * All three attributes are copied as strings; owner.media must already be set.
	 */
	@Override
	public void onStart() {
		owner.media.setLargeImage(getAttribute("large"));
		owner.media.setThumbnail(getAttribute("thumbnail"));
		owner.media.setBadges(getAttribute("badges"));
	}
}

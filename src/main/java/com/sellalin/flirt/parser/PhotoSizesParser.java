package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class PhotoSizesParser extends XmlElementHandler 
{
	private CallNowForListener parent = null;

	/** Builds the full size and thumbnail URLs of the photo from the image server */
	PhotoSizesParser(CallNowForListener handler, String tag)
	{
		super(tag);
		parent = handler;
	}
	
	public final void onStart()
	{	
		parent.photo.setFullSizeAvailable(Boolean.valueOf(true));
		
		// Each URL is the host plus the server path for that size plus an attribute, joined as
		// given with no separator.
		parent.photo.setFullSizeUrl(parent.server.getHost() + 
				parent.server.getFullSizePath() + getAttribute("path"));
	
		parent.photo.setThumbnailUrl(parent.server.getHost() + 
			parent.server.getThumbnailPath() + getAttribute("thumbnail"));
    }
}

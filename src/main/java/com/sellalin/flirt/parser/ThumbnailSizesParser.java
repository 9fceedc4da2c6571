package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

/**
 * Stores the three thumbnail url attributes, as given, on the current user's thumbnails.
 */
final class ThumbnailSizesParser extends XmlElementHandler
{
	private UserHandler owner;

	ThumbnailSizesParser(UserHandler model, String path)
	{
		super(path);

		owner = model;
	}

	@Override
	public final void onStart()
	{
//		sets the image attributes
		owner.user.getThumbnails().setSmall(getAttribute("small"));
		owner.user.getThumbnails().setMedium(getAttribute("medium"));
		owner.user.getThumbnails().setLarge(getAttribute("large"));
	}
}

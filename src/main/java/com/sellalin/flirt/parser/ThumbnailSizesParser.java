package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

/**
 * Stores the three thumbnail url attributes, as given, on the current user's photos model.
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
//		sets the photo attributes
		owner.user.getPhotosModel().setThumbnailUrl(getAttribute("small"));
		owner.user.getPhotosModel().setFullUrl(getAttribute("medium"));
		owner.user.getPhotosModel().setCaption(getAttribute("large"));
	}
}

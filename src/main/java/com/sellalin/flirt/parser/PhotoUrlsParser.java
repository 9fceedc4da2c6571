package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

/**
 * Sets the current operator's online flag and three image urls. Each url is url prefix, then url
 * path, then the attribute value, joined with nothing between. owner.operator must already exist.
 */
final class PhotoUrlsParser extends XmlElementHandler
{
	private CallNowForListener owner;

	PhotoUrlsParser(CallNowForListener listener, String path)
	{
		super(path);

		owner = listener;
	}

	@Override
	public final void onStart()
	{
//		flags the operator as online
		owner.operator.setOnline(true);

//		sets the image urls
		owner.operator.setGreeting(owner.listModel.getUrlPrefix() + owner.listModel.getUrlPath() + getAttribute("P320"));
		owner.operator.setPhotoUrl(owner.listModel.getUrlPrefix() + owner.listModel.getUrlPath() + getAttribute("L320"));
		owner.operator.setSpecialty(owner.listModel.getUrlPrefix() + owner.listModel.getUrlPath() + getAttribute("Thumbnail"));
	}
}

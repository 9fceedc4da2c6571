package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

/**
 * Sets the current operator's online flag and three image urls. Each url is url prefix, then url
 * path, then the attribute value, joined with nothing between. owner.operatorModel must already exist.
 */
final class PhotoUrlsParser extends XmlElementHandler
{
	private OperatorListParser owner;

	PhotoUrlsParser(OperatorListParser listener, String path)
	{
		super(path);

		owner = listener;
	}

	@Override
	public final void onStart()
	{
//		flags the operator as online
		owner.operatorModel.setOnline(true);

//		sets the image urls
		owner.operatorModel.setP320Url(owner.operatorsModel.getCity() + owner.operatorsModel.getName3() + getAttribute("P320"));
		owner.operatorModel.setL320Url(owner.operatorsModel.getCity() + owner.operatorsModel.getName3() + getAttribute("L320"));
		owner.operatorModel.setThumbnailUrl(owner.operatorsModel.getCity() + owner.operatorsModel.getName3() + getAttribute("Thumbnail"));
	}
}

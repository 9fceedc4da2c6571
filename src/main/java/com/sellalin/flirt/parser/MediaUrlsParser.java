/*
 * Stores five attributes of its element on owner.operatorsModel; the "cdn" value, kept through
 * setCity, is the prefix PhotoUrlsParser later reads with getCity() for each image url, so this
 * element must be handled first.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class MediaUrlsParser extends XmlElementHandler
{
	private OperatorListParser owner;

	MediaUrlsParser(OperatorListParser listener, String path)
	{
		super(path);

		owner = listener;
	}

	@Override
	public final void onStart()
	{
//		sets the base media urls
		owner.operatorsModel.setName(getAttribute("photos"));
		owner.operatorsModel.setPhone(getAttribute("video"));
		owner.operatorsModel.setEmail(getAttribute("audio"));
		owner.operatorsModel.setAddress(getAttribute("video_thumbnails"));
		owner.operatorsModel.setCity(getAttribute("cdn"));
	}
}

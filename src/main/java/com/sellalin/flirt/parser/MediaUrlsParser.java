package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

/**
 * Copies the five base media url attributes into the list model as given, with no prefix or path
 * added.
 */
final class MediaUrlsParser extends XmlElementHandler
{
	private CallNowForListener owner;

	MediaUrlsParser(CallNowForListener listener, String path)
	{
		super(path);

		owner = listener;
	}

	@Override
	public final void onStart()
	{
//		sets the base media urls
		owner.listModel.setPhotosBaseUrl(getAttribute("photos"));
		owner.listModel.setVideoBaseUrl(getAttribute("video"));
		owner.listModel.setAudioBaseUrl(getAttribute("audio"));
		owner.listModel.setVideoThumbnailsBaseUrl(getAttribute("video_thumbnails"));
		owner.listModel.setCdnBaseUrl(getAttribute("cdn"));
	}
}

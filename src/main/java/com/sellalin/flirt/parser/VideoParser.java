package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

/**
 * A parser handler that processes data streams
 * retrieved from the operator service api
 */
final class VideoParser extends XmlElementHandler
{
	private OperatorListParser owner;

	VideoParser(OperatorListParser listener, String path)
	{
		super(path);

		owner = listener;
	}

	@Override
	public final void onStart()
	{
		// The video attribute is stored as given; no base url or prefix is applied here.
		owner.operatorsModel.setCountry(getAttribute("video"));
	}
}

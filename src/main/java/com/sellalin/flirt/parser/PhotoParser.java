package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class PhotoParser extends XmlElementHandler 
{
	private OperatorListParser parent = null;

	/** Marks the operator's audio available and builds its URL from the cdn and audio paths */
	PhotoParser(OperatorListParser handler, String tag)
	{
		super(tag);
		parent = handler;
	}
	
	public final void onStart()
	{	
		parent.operatorModel.setAvailable(Boolean.valueOf(true));
		// The URL is the host, then the server path, then the path attribute, joined without any
		// separator.
		parent.operatorModel.setLocation(parent.operatorsModel.getCity() + parent.operatorsModel.getEmail() + getAttribute("path"));
	}
}

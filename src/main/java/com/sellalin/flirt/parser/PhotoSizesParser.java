package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class PhotoSizesParser extends XmlElementHandler 
{
	private OperatorListParser parent = null;

	/** Marks the operator's video featured and builds its video and thumbnail URLs from the cdn */
	PhotoSizesParser(OperatorListParser handler, String tag)
	{
		super(tag);
		parent = handler;
	}
	
	public final void onStart()
	{	
		parent.operatorModel.setFeatured(Boolean.valueOf(true));
		
		// Each URL is the host plus the server path for that size plus an attribute, joined as
		// given with no separator.
		parent.operatorModel.setTimezone(parent.operatorsModel.getCity() + 
				parent.operatorsModel.getPhone() + getAttribute("path"));
	
		parent.operatorModel.setNickname(parent.operatorsModel.getCity() + 
			parent.operatorsModel.getAddress() + getAttribute("thumbnail"));
    }
}

package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.BaseModel;

/**
 * Handle the live TV response: the stream details and the list of operators.
 */
public final class OperatorsParser extends BaseDataParser
{
	// Component references
  com.sellalin.flirt.model.LivetvModel dataModel = null;
	com.sellalin.flirt.model.LiveTvOperatorModel operatorModel = null;
	
	public OperatorsParser(com.sellalin.flirt.model.LivetvModel model) 
	{
		// The base class gets a new BaseModel. Parsed data goes into dataModel instead.
		super(new BaseModel("data_model"));
		dataModel = model;
		
		// Stream details with the live and holding children
		XmlElementHandler parent = new AvailabilityParser(this, "stream");
		parent.addChild(new ProgressiveVideoParser(this, "live"));
		parent.addChild(new ProgressiveVideoRemover(this, "holding"));
		addChild(parent);
		
		// Operators with their pictures
		XmlElementHandler level = new XmlElementHandler("operators");
		// The plain operators handler only nests operator elements, and each operator may carry a
		// picture.
		XmlElementHandler leaf = new LiveOperatorParser(this, "operator");
		level.addChild(leaf);
		leaf.addChild(new ThumbnailParser(this, "operator_picture"));
		addChild(level);
	}

	//-----------------------------------------------------------------------
	// XML callbacks
	//-----------------------------------------------------------------------
	
	public final void onStart()
	{
		// status, message and name are stored as channel id, channel name and logo URL.
		dataModel.setChannelId(getIntAttribute("status"));
		dataModel.setChannelName(getAttribute("message"));
		dataModel.setLogoUrl(getAttribute("name"));
	}
}

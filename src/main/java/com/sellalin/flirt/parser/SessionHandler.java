package com.sellalin.flirt.parser;

import com.sellalin.flirt.model.GiftsModel;

/**
 * Parses the gifts response into the gifts model.
 */
public final class SessionHandler extends BaseDataParser
{
	private GiftsModel profile = null;
	
	public SessionHandler(GiftsModel model) 
	{
		super(model);
		profile = model;
		// The gifts parser writes directly into the given gifts model.
		addChild(new GiftsParser(profile));
	}

}

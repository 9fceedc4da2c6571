/*
 * Parses into the registry's shared hotlist model and routes hotlist and hotlisted_by elements to
 * their child parsers.
 */
package com.sellalin.flirt.parser;

import com.sellalin.flirt.model.ModelRegistry;

public final class HotlistSession extends BaseDataParser
{
	com.sellalin.flirt.model.HotlistModel hotlistData = null;
	
	public HotlistSession() 
	{
		super(ModelRegistry.getInstance().getHotlistModel());
		hotlistData = ModelRegistry.getInstance().getHotlistModel();
		
		addChild(new PurchaseParser(this, "hotlist"));
		addChild(new RefundParser(this, "hotlisted_by"));
	}
	
	@Override
	public final void onStart()
	{
		// Clearing before the base start drops entries from any earlier response, so repeated
		// parses don't duplicate items.
		hotlistData.clearChildren();
		super.onStart();
	}
}

package com.sellalin.flirt.parser;

import com.sellalin.flirt.model.GiftModel;

/** Called for each parsed gift */
public interface GiftListener 
{
	/**
	 * Called once per gift element, at its end, with a newly created object.
	 */
	public void accept(GiftModel gift);
}

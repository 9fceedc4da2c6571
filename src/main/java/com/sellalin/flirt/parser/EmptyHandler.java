/*
 * Accepts an element by name and takes no action when it starts, leaving the owner's model
 * untouched.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class EmptyHandler extends XmlElementHandler {
	
	private BaseDataParser owner;

	EmptyHandler( BaseDataParser owner, String name ) {
		super(name);
		this.owner = owner;
	}

	@Override
	public void onStart() {
	}
}

package com.sellalin.common.xml;

/**
 * Simple implementation to act as a root handler for the XmlParser.
 *
 */
public class RootElementHandler extends XmlElementHandler {
	
	public RootElementHandler() {
		super("");
		// Active from construction, so each top-level element is offered to this handler's
		// children and is never matched by the empty name.
		this.active = true;
	}
	
}

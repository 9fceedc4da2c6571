/*
 * On element start, copies the integer "available" attribute into the shared OperatorsParser
 * dataModel's sort order and the "viewer" attribute into its stream URL.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class AvailabilityParser extends XmlElementHandler {
	private OperatorsParser parser = null;
	
	AvailabilityParser( final OperatorsParser grand, final String nodeName ) {
		super( nodeName );
		parser = grand;
	}
	
	@Override
	public final void onStart() {
		parser.dataModel.setSortOrder(getIntAttribute( "available" ));
		parser.dataModel.setStreamUrl(getAttribute("viewer"));
	}	
}

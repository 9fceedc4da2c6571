/*
 * On element start, stores the "video_progressive" attribute as the title of the OperatorsParser's
 * shared dataModel.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class ProgressiveVideoParser extends XmlElementHandler {
	private OperatorsParser parser = null;
	
	ProgressiveVideoParser( final OperatorsParser grand, final String nodeName ) {
		super( nodeName );
		parser = grand;
	}
		
	@Override
	public final void onStart() {
		parser.dataModel.setTitle(getAttribute( "video_progressive" ));
	}	
}

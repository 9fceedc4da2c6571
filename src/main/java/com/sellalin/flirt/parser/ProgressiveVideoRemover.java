/*
 * On element start, stores the "video_progressive" attribute as the description of the
 * OperatorsParser's shared dataModel. Nothing is removed, whatever the name says.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class ProgressiveVideoRemover extends XmlElementHandler {
	private OperatorsParser parser = null;
	
	ProgressiveVideoRemover( final OperatorsParser grand, final String nodeName ) {
		super( nodeName );
		parser = grand;
	}
	
	@Override
	public final void onStart() {
		parser.dataModel.setDescription(getAttribute( "video_progressive" ));
	}	
}

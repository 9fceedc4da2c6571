/*
 * On element start, copies the P320, L320 and Thumbnail attributes into the OperatorsParser's
 * current operator model, which must be non-null at that point.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class ThumbnailParser extends XmlElementHandler {
	private OperatorsParser parser = null;
	
	ThumbnailParser( final OperatorsParser grand, final String nodeName ) {
		super( nodeName );
		parser = grand;
	}
	
	@Override
	public final void onStart() {
		parser.operatorModel.setP320Url(getAttribute( "P320" ));
		parser.operatorModel.setL320Url(getAttribute( "L320" ));
		parser.operatorModel.setThumbnailUrl(getAttribute( "Thumbnail" ));
	}	
}

/*
 * Stores its element text as the title of the ProductGroupParser's current wallet, which must be
 * non-null when the text arrives.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class TargetParser extends XmlElementHandler {
	private ProductGroupParser parser = null;
	
	TargetParser( final ProductGroupParser grand, final String nodeName ) {
		super( nodeName );
		parser = grand;
	}
	
	@Override
	public final void onText( final String text ) {
		parser.wallet.setTitle(text);
	}
}

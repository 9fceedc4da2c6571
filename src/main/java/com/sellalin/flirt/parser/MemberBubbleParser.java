/*
 * Adds a BubbleModel under the bubble_list child of the BubblesParser's member, but only for
 * elements whose type attribute is exactly "bubble". Other types and a missing type are skipped.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.BubbleModel;

final class MemberBubbleParser extends XmlElementHandler {
	private BubblesParser parser = null;
	
	MemberBubbleParser( final BubblesParser raising, final String nodeName ) {
		super( nodeName );
		parser = raising;
	}
	
	@Override
	public final void onStart() {
		final String bubbleType = getAttribute( "type" );
		
		// The null check comes first so a missing type attribute never reaches equals.
		if ( bubbleType != null && bubbleType.equals( "bubble" ) ) {
			BubbleModel bubble = new BubbleModel();
			
			bubble.setBubbleType(getIntAttribute( "num" ));
			// The "lat" attribute becomes the text and "lon" the author, exactly as mapped here.
			bubble.setText(getAttribute( "lat" ));
			bubble.setAuthor(getAttribute( "lon" ));
			parser.member.findByName("bubble_list" ).addChild(bubble);
		}
	}
}

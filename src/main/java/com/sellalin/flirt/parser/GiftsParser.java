/*
 * Handles a "gifts" element. onStart empties the given GiftsModel. The GiftParser child then hands
 * each parsed gift back through accept, which appends it to the gift list, so each parse replaces
 * earlier gifts rather than adding to them.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.GiftModel;
import com.sellalin.flirt.model.GiftsModel;

public final class GiftsParser extends XmlElementHandler implements com.sellalin.flirt.parser.GiftListener {

	private GiftsModel gifts = null;
	
	public GiftsParser( final GiftsModel giftData) {
		super( "gifts" );
		gifts = giftData;
			
		XmlElementHandler giftElement = new GiftParser( this );	
		addChild( giftElement );
	}
	
	@Override
	public final void onStart() {
		gifts.clearChildren();
	}
	
	@Override
	public final void accept(GiftModel gift) {
		gifts.getGiftList().addChild(gift);
	}
}

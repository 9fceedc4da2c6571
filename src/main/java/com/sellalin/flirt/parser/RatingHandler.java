/*
 * Base for handlers that build a WalletProductModel from one element's attributes and text and
 * pass it to handleRating when the element ends; subclasses decide where it goes.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.WalletProductModel;

abstract class RatingHandler extends XmlElementHandler {

	private WalletParser owner;
	private WalletProductModel rating = null;

	public RatingHandler( WalletParser owner, String name ) {
		super(name);
		this.owner = owner;
	}

	@Override
	public void onStart() {
		rating = new WalletProductModel();
		rating.setQuantity( getIntAttribute("content_id") );
		rating.setPrice( getIntAttribute("product_id") );
		rating.setBonus( getIntAttribute("rate") );
	}

	@Override
	public void onEnd() {
		handleRating( rating );
		rating = null;
	}

	public abstract void handleRating( WalletProductModel rating );

	@Override
	public void onText( String text ) {
		// rating exists only between start and end, so the text must arrive inside the element.
		rating.setName( text );
	}
}

package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.ProductWalletModel;

final class PurchaseHandler extends XmlElementHandler {

	private ProductGroupParser owner;

	PurchaseHandler( ProductGroupParser owner, String name )
	{
		super( name );
		this.owner = owner;
	}

	/**
	 * Creates the product that is added to owner.wallet when the element ends.
	 */
	@Override
	public void onStart() {
		owner.product = new ProductWalletModel();
		owner.product.setId( getLongAttribute("id") );
		owner.product.setAvailable( getIntAttribute("active") );
		owner.product.setPoints( getIntAttribute("quantity") );
		owner.product.setAmount( getAttribute("value") );
		owner.product.setLabel( getAttribute("currency_code") );
	}

	@Override
	public void onEnd() {
		// A product cleared before the end tag is skipped, not added as null.
		if ( owner.product != null ) {
			owner.wallet.addProduct( owner.product );
		}
		owner.product = null;
	}
}

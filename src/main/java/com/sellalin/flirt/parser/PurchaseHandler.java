/*
 * Reads a purchase element's attributes into a wallet model held on the ProductGroupParser;
 * owner.group must exist by the time the element ends.
 */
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
	 * Creates the wallet offer that is set on owner.group when the element ends.
	 */
	@Override
	public void onStart() {
		owner.wallet = new ProductWalletModel();
		owner.wallet.setId( getLongAttribute("id") );
		owner.wallet.setAvailable( getIntAttribute("active") );
		owner.wallet.setPoints( getIntAttribute("quantity") );
		owner.wallet.setAmount( getAttribute("value") );
		owner.wallet.setLabel( getAttribute("currency_code") );
	}

	@Override
	public void onEnd() {
		// Only a non-null wallet replaces the group's; the field is reset either way so a later
		// element cannot reuse it.
		if ( owner.wallet != null ) {
			owner.group.setWallet( owner.wallet );
		}
		owner.wallet = null;
	}
}
